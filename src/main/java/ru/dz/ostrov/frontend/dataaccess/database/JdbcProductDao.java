/*
 * Reads product data for the frontend from a relational database over JDBC: property values,
 * options, document links, recommendations and name searches. Each method gets a connection from
 * ConnectionManager, runs one or more prepared statements, and maps each row into bean objects.
 * Each method releases its statements in a finally block through ProductDataAccess.closeQuietly.
 * Display text for headers, options, serials and recommendations does not come from the queries.
 * It is looked up by the ids in each row in PropertyHeaderCache, OptionCache, SerialCache and
 * RecommendationCache, each obtained through getInstance. Any exception raised on the way is
 * rethrown as a DaoException that keeps the original message and cause.
 */
package ru.dz.ostrov.frontend.dataaccess.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dz.ostrov.frontend.core.util.CoreUtils;
import ru.dz.ostrov.frontend.dataaccess.beans.ColorType;
import ru.dz.ostrov.frontend.dataaccess.beans.Link;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductOption;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductProperty;
import ru.dz.ostrov.frontend.dataaccess.beans.PropertyHeader;
import ru.dz.ostrov.frontend.dataaccess.beans.Recommendation;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductSerial;
import ru.dz.ostrov.frontend.dataaccess.cache.OptionCache;
import ru.dz.ostrov.frontend.dataaccess.cache.PropertyHeaderCache;
import ru.dz.ostrov.frontend.dataaccess.cache.RecommendationCache;
import ru.dz.ostrov.frontend.dataaccess.cache.SerialCache;
import ru.dz.ostrov.frontend.dataaccess.db.ConnectionManager;
import ru.dz.ostrov.frontend.dataaccess.db.DataDao;
import ru.dz.ostrov.frontend.kit.beans.forXml.KitBean;
import ru.dz.ostrov.frontend.kit.beans.forXml.ProductBean;

/**
 * Implements DataDao with no fields of its own, so all state it reads lives in the connection
 * manager and the caches, and its methods do not depend on one another being called first.
 */
public class JdbcProductDao implements DataDao {

    @Override
    public List<ProductProperty> findProperties(String productName) throws DaoException {
        // Declared outside the try so the finally block can release it even when preparing or
        // running the query fails; it stays null if the failure comes before preparation.
        PreparedStatement statement = null;
        try {
            List<ProductProperty> results = new ArrayList<>();
            Connection connection = ConnectionManager.getInstance().getConnection();

            //find properties
            statement = connection.prepareStatement("SELECT PROPERTY.VALUE_PROPERTY, PROPERTY.ID_HEADER_COMMON_PROPERTY, PRODUCT.ID_SERIAL, PROPERTY.COLUMN_INDEX \n" +
                    "\tFROM PRODUCT \n" +
                    "\tINNER JOIN PROPERTY ON (PRODUCT.ID_PRODUCT = PROPERTY.ID_PRODUCT)\n" +
                    "\tWHERE PRODUCT.NAME_PRODUCT = ? AND PROPERTY.COLUMN_INDEX > 1 ORDER BY PROPERTY.COLUMN_INDEX ASC");

            statement.setString(1, productName);
            ResultSet resultSet = statement.executeQuery();
            if (resultSet == null) return results;
            // Headers are looked up in two steps: first by the product's serial id, then by
            // ID_HEADER_COMMON_PROPERTY within that serial. The same header id can therefore stand
            // for different headers in different serials.
            Map<Integer, Map<Integer, PropertyHeader>> specifications = PropertyHeaderCache.getInstance().getAllHeaders();
            while (resultSet.next()) {
                // Column 3 is PRODUCT.ID_SERIAL, the first key into the header map.
                int serialId = resultSet.getInt(3);
                ProductProperty _temp = new ProductProperty();
                _temp.setValue(resultSet.getString(1));
                _temp.setHeader(specifications.get(serialId).get(resultSet.getInt(2)));
                _temp.setOrder(resultSet.getInt(4));
                results.add(_temp);
            }
            return results;
        } catch (Exception e) {
            // Every failure, whether from SQL or from a cache lookup, reaches the caller as a
            // DaoException with the original exception attached as its cause.
            throw new DaoException(e.getMessage(), e);
        } finally {
            // Only the statement is released here. The connection obtained above is not closed by
            // this method and stays with ConnectionManager.
            ProductDataAccess.closeQuietly(statement);
        }
    }

    @Override
    public Map<String, ProductProperty> mapPropertiesByTitle(String productName) throws DaoException {
        PreparedStatement statement = null;
        try {
            Map<String, ProductProperty> results = new HashMap<>();
            Connection connection = ConnectionManager.getInstance().getConnection();

            //find properties
            statement = connection.prepareStatement("SELECT PROPERTY.VALUE_PROPERTY, PROPERTY.ID_HEADER_COMMON_PROPERTY, PRODUCT.ID_SERIAL, PROPERTY.COLUMN_INDEX \n" +
                    "\tFROM PRODUCT \n" +
                    "\tINNER JOIN PROPERTY ON (PRODUCT.ID_PRODUCT = PROPERTY.ID_PRODUCT)\n" +
                    "\tWHERE PRODUCT.NAME_PRODUCT = ? AND PROPERTY.COLUMN_INDEX > 1 ORDER BY PROPERTY.COLUMN_INDEX ASC");

            statement.setString(1, productName);
            ResultSet resultSet = statement.executeQuery();
            if (resultSet == null) return results;
            Map<Integer, Map<Integer, PropertyHeader>> specifications = PropertyHeaderCache.getInstance().getAllHeaders();
            while (resultSet.next()) {
                int serialId = resultSet.getInt(3);
                ProductProperty _temp = new ProductProperty();
                _temp.setValue(resultSet.getString(1));
                _temp.setHeader(specifications.get(serialId).get(resultSet.getInt(2)));
                _temp.setOrder(resultSet.getInt(4));
                // The key is the bare title with no unit, unlike the keys built in
                // mapProductsByModel and getProductById.
                String name = _temp.getHeader().getTitle();

                results.put(name, _temp);
            }
            return results;
        } catch (Exception e) {
            throw new DaoException(e.getMessage(), e);
        } finally {
            ProductDataAccess.closeQuietly(statement);
        }
    }

    @Override
    public List<ProductOption> findOptions(String productName) throws DaoException {
        PreparedStatement statement1 = null;
        PreparedStatement statement = null;
        try {
            List<ProductOption> results = new ArrayList<>();
            OptionCache commonOption = OptionCache.getInstance();
            Connection connection = ConnectionManager.getInstance().getConnection();


            // VALUE_OPTION_REQUIRED holds a semicolon-separated list of option group titles for
            // the product found by name.
            statement1 = connection.prepareStatement("SELECT PRODUCT_OPTION_REQUIRED.ID_PRODUCT, PRODUCT_OPTION_REQUIRED.VALUE_OPTION_REQUIRED FROM PRODUCT_OPTION_REQUIRED WHERE PRODUCT_OPTION_REQUIRED.ID_PRODUCT=(SELECT PRODUCT.ID_PRODUCT FROM PRODUCT WHERE PRODUCT.NAME_PRODUCT = ?)");

            statement1.setString(1, productName);
            ResultSet res = statement1.executeQuery();

            Integer modelId = null;
            String required = "";
            // If several rows match, the loop keeps the values of the last one. With no rows,
            // modelId stays null.
            while (res.next()) {
                modelId = res.getInt(1);
                required = res.getString(2);
            }
            // This DaoException is thrown inside the try, so the catch below wraps it in a second
            // DaoException with the same message.
            if (modelId == null) throw new DaoException("Продукт " + productName + " не найден.");
            // For example 'Color;Size' becomes ['Color', 'Size'], and a group title is required
            // only on an exact match against one of these entries.
            List<String> requiredOptions = Arrays.asList(required.split(";"));
            //find options
            statement = connection.prepareStatement("SELECT PRODUCT_OPTION.ID_PRODUCT_OPTION, PRODUCT_OPTION.COST, PRODUCT_OPTION.INIT_OPTION, PRODUCT_OPTION.ID_OPTIONS FROM PRODUCT_OPTION WHERE PRODUCT_OPTION.ID_PRODUCT= ?");

            statement.setInt(1, modelId);
            ResultSet resultSet = statement.executeQuery();
            if (resultSet == null) return results;
            while (resultSet.next()) {
                String cost = resultSet.getString(2);
                // A cost of exactly '-' drops the option entirely. Any other value keeps the
                // option, even one that is not a number.
                if (!cost.equals("-")) {
                    Integer id_common = resultSet.getInt(4);
                    ProductOption _temp = new ProductOption();
                    _temp.setId(resultSet.getInt(1));
                    _temp.setTitle(commonOption.getTitle(id_common));
                    _temp.setDescription(commonOption.getDescription(id_common));
                    _temp.setControl(commonOption.getControl(id_common));
                    _temp.setGroupDisplayName(commonOption.getGroupDisplayName(id_common));
                    // An option is marked mandatory when its group title from OptionCache appears
                    // in the required list. Otherwise the flag is left as ProductOption sets it.
                    if (requiredOptions.contains(commonOption.getGroupTitle(id_common))) _temp.setMust(true);
                    try {
                        // A numeric cost such as '1500' becomes 1500L. Text that does not parse
                        // leaves the cost unset instead of failing the whole lookup.
                        _temp.setCost(Long.valueOf(cost));
                    } catch (NumberFormatException ignored) {
                    }
                    // INIT_OPTION equal to 1 marks the option as selected by default; any other
                    // value, including 0, does not.
                    _temp.setDefaultOption(resultSet.getInt(3) == 1);
                    results.add(_temp);
                }
            }
            return results;
        } catch (Exception e) {
            throw new DaoException(e.getMessage(), e);
        } finally {
            // Both statements are released whatever the outcome. Either may still be null if the
            // failure came before it was prepared.
            ProductDataAccess.closeQuietly(statement1);
            ProductDataAccess.closeQuietly(statement);
        }
    }

    @Override
    public List<Link> findDocumentLinks(String productName) throws DaoException {
        PreparedStatement statement = null;
        try {
            List<Link> results = new ArrayList<>();
            Connection connection = ConnectionManager.getInstance().getConnection();

            //find documents
            statement = connection.prepareStatement("SELECT DOCUMENT.NAME_DOCUMENT, HEADER_DOCUMENT.NAME_HEADER_DOCUMENT FROM DOCUMENT INNER JOIN HEADER_DOCUMENT ON (DOCUMENT.ID_HEADER_DOCUMENT = HEADER_DOCUMENT.ID_HEADER_DOCUMENT) WHERE DOCUMENT.ID_PRODUCT = (SELECT PRODUCT.ID_PRODUCT FROM PRODUCT WHERE PRODUCT.NAME_PRODUCT = ?)");

            statement.setString(1, productName);
            ResultSet resultSet = statement.executeQuery();
            if (resultSet == null) return results;
            while (resultSet.next()) {
                Link _temp = new Link();
                _temp.setName(resultSet.getString(1));
                _temp.setHeader(resultSet.getString(2));
                results.add(_temp);
            }
            return results;
        } catch (Exception e) {
            throw new DaoException(e.getMessage(), e);
        } finally {
            ProductDataAccess.closeQuietly(statement);
        }
    }

    @Override
    public Map<String, List<String>> mapDocuments(String productName) throws DaoException {
        PreparedStatement statement = null;
        try {
            Map<String, List<String>> results = new HashMap<>();
            Connection connection = ConnectionManager.getInstance().getConnection();
            statement = connection.prepareStatement("SELECT DOCUMENT.VALUE_DOCUMENT, HEADER_COMMON_DOCUMENT.NAME_DOCUMENT \n" +
                    "\tFROM DOCUMENT \n" +
                    "\tINNER JOIN HEADER_COMMON_DOCUMENT ON (DOCUMENT.ID_HEADER_COMMON_DOCUMENT = HEADER_COMMON_DOCUMENT.ID_HEADER_COMMON_DOCUMENT) \n" +
                    "\t\tWHERE DOCUMENT.ID_PRODUCT =\n" +
                    "                (SELECT PRODUCT.ID_PRODUCT FROM PRODUCT WHERE PRODUCT.NAME_PRODUCT = ?)");
            statement.setString(1, productName);
            ResultSet resultSet = statement.executeQuery();
            if (resultSet == null) return results;
            while (resultSet.next()) {
                String name = resultSet.getString(2);
                // Values are appended in result-set order. The query has no ORDER BY, so the order
                // within each list is whatever the database returns.
                if (results.containsKey(name))
                    results.get(name).add(resultSet.getString(1));
                else {
                    List<String> values = new ArrayList<>();
                    values.add(resultSet.getString(1));
                    results.put(name, values);
                }
            }
            return results;
        } catch (Exception e) {
            throw new DaoException(e.getMessage(), e);
        } finally {
            ProductDataAccess.closeQuietly(statement);
        }
    }

    @Override
    public List<ProductOption> findOptionsByProductId(Integer id_product) throws DaoException {
        PreparedStatement statement = null;
        try {
            List<ProductOption> results = new ArrayList<>();
            OptionCache commonOption = OptionCache.getInstance();
            Connection connection = ConnectionManager.getInstance().getConnection();

            //find options
            statement = connection.prepareStatement("SELECT PRODUCT_OPTION.ID_PRODUCT_OPTION, PRODUCT_OPTION.COST, PRODUCT_OPTION.INIT_OPTION, PRODUCT_OPTION.ID_OPTIONS FROM PRODUCT_OPTION WHERE PRODUCT_OPTION.ID_PRODUCT=?");

            // setInt takes a primitive int, so a null id_product fails on unboxing here and
            // reaches the caller as a DaoException.
            statement.setInt(1, id_product);
            ResultSet resultSet = statement.executeQuery();
            if (resultSet == null) return results;
            while (resultSet.next()) {
                String cost = resultSet.getString(2);
                // This follows the same rules as findOptions: "-" excludes the option and 1 marks
                // it initial. It takes the product id directly, and it never sets the required
                // flag.
                if (!cost.equals("-")) {
                    Integer id_common = resultSet.getInt(4);
                    ProductOption _temp = new ProductOption();
                    _temp.setId(resultSet.getInt(1));
                    _temp.setTitle(commonOption.getTitle(id_common));
                    _temp.setDescription(commonOption.getDescription(id_common));
                    _temp.setControl(commonOption.getControl(id_common));
                    _temp.setGroupDisplayName(commonOption.getGroupDisplayName(id_common));
                    try {
                        _temp.setCost(Long.valueOf(cost));
                    } catch (NumberFormatException ignored) {
                    }
                    _temp.setDefaultOption(resultSet.getInt(3) == 1);
                    results.add(_temp);
                }
            }
            return results;
        } catch (Exception e) {
            throw new DaoException(e.getMessage(), e);
        } finally {
            ProductDataAccess.closeQuietly(statement);
        }
    }

    @Override
    public List<Recommendation> findRecommendations(String productName) throws DaoException {
        PreparedStatement statement = null;
        try {
            List<Recommendation> results = new ArrayList<>();
            Connection connection = ConnectionManager.getInstance().getConnection();

            statement = connection.prepareStatement("SELECT PRODUCT_RECOMENDATION.ID_PRODUCT, PRODUCT_RECOMENDATION.ID_PRODUCT_RECOMENDATION, PRODUCT_RECOMENDATION.ID_HEADER_RECOMENDATION, PRODUCT.NAME_PRODUCT, PRODUCT.COST, PRODUCT.ID_SERIAL, PRODUCT.AMOUNT, PRODUCT.DESCRIPTION\n" +
                    "\tFROM PRODUCT_RECOMENDATION\n" +
                    "\tINNER JOIN PRODUCT ON (PRODUCT_RECOMENDATION.ID_PRODUCT_RECOMENDATION = PRODUCT.ID_PRODUCT)\n" +
                    "\tWHERE PRODUCT_RECOMENDATION.ID_PRODUCT = (SELECT PRODUCT.ID_PRODUCT FROM PRODUCT WHERE PRODUCT.NAME_PRODUCT = ?)");

            statement.setString(1, productName);
            ResultSet resultSet = statement.executeQuery();
            if (resultSet == null) return results;
            while (resultSet.next()) {
                Recommendation rec = new Recommendation();
                rec.setRecommendationId(resultSet.getInt(3));
                rec.setRecommendation(RecommendationCache.getInstance().getText(resultSet.getInt(3)));
                Product pr = new Product();
                // The Product gets id, title, amount and description. Its serial holds only the
                // id, with no title or description from SerialCache.
                pr.setProductId(resultSet.getInt(2));
                pr.setTitle(resultSet.getString(4));
                pr.setAmount(resultSet.getInt(7));
                pr.setDescription(resultSet.getString(8));
                ProductSerial sr = new ProductSerial();
                sr.setSerialId(resultSet.getInt(6));
                pr.setSerial(sr);
                rec.setProduct(pr);
                try {
                    // The cost is parsed after the product is attached, so an unparsable cost
                    // leaves it unset on an otherwise complete entry.
                    pr.setCost(Long.valueOf(resultSet.getString(5)));
                } catch (NumberFormatException ignored) {
                }
                results.add(rec);
            }
            return results;
        } catch (Exception e) {
            throw new DaoException(e.getMessage(), e);
        } finally {
            ProductDataAccess.closeQuietly(statement);
        }
    }

    @Override
    public List<Product> findProductsByName(String pattern) throws DaoException {
        PreparedStatement statement = null;
        try {
            List<Product> results = new ArrayList<>();
            Connection connection = ConnectionManager.getInstance().getConnection();

            statement = connection.prepareStatement("SELECT PRODUCT.ID_PRODUCT, PRODUCT.NAME_PRODUCT FROM PRODUCT WHERE (UPPER(PRODUCT.NAME_PRODUCT) LIKE UPPER(?)) ORDER BY PRODUCT.NAME_PRODUCT ASC FETCH FIRST 10 ROWS ONLY ");

            // The pattern is wrapped in % on both sides, so 'pump' matches 'Heat PUMP 12'. Any %
            // or _ passed by the caller acts as a LIKE wildcard, and a null pattern becomes the
            // text '%null%'.
            statement.setString(1, "%" + pattern + "%");
            ResultSet resultSet = statement.executeQuery();
            while (resultSet.next()) {
                Product _temp = new Product();
                _temp.setTitle(resultSet.getString(2));
                _temp.setProductId(resultSet.getInt(1));
                results.add(_temp);
            }
            return results;
        } catch (Exception e) {
            throw new DaoException(e.getMessage(), e);
        } finally {
            ProductDataAccess.closeQuietly(statement);
        }
    }

    @Override
    public Map<String, Product> mapProductsByModel(List<KitBean> kitBeans) throws DaoException {
        PreparedStatement statement = null;
        PreparedStatement OptStatement = null;
        try {
            SerialCache serialInfo = SerialCache.getInstance();
            OptionCache commonOption = OptionCache.getInstance();

            //collect the requested products
            List<Integer> productsIds = new ArrayList<>();
            List<ProductBean> elements = new ArrayList<>();
            for (KitBean kitBean : kitBeans) {
                List<ProductBean> productBeans = kitBean.getProductBeans();
                for (ProductBean productBean : productBeans) {
                    elements.add(productBean);
                }
            }
            // With no beans at all, the method returns before touching the database, which also
            // avoids building an empty IN () list.
            if (elements.size() == 0) return new HashMap<>();
            Map<Integer, Product> finalResult = new HashMap<>();

            Connection connection = ConnectionManager.getInstance().getConnection();


            //find products
            StringBuilder SQL = new StringBuilder("SELECT PRODUCT.ID_PRODUCT, PRODUCT.NAME_PRODUCT, PRODUCT.COST, PROPERTY.VALUE_PROPERTY, PROPERTY.ID_HEADER_COMMON_PROPERTY, PRODUCT.ID_SERIAL, PROPERTY.COLUMN_INDEX \n" +
                    "\tFROM PRODUCT \n" +
                    "\tINNER JOIN PROPERTY ON (PRODUCT.ID_PRODUCT = PROPERTY.ID_PRODUCT)\n" +
                    "\tWHERE PRODUCT.NAME_PRODUCT IN (");
            // One placeholder per bean, comma-separated: three beans give IN (?,?,?). A repeated
            // model just repeats a value, which IN accepts.
            for (int i = 0; i < elements.size(); i++) {
                SQL.append("?");
                if (i + 1 != elements.size()) SQL.append(",");
            }
            SQL.append(")");
            statement = connection.prepareStatement(SQL.toString());
            int i = 0;
            for (ProductBean element : elements) {
                // JDBC parameters are 1-based, so (i++) + 1 binds the first model to index 1.
                statement.setString((i++) + 1, element.getModel());
            }

            ResultSet resultSet = statement.executeQuery();
            Map<Integer, Map<Integer, PropertyHeader>> specifications = PropertyHeaderCache.getInstance().getAllHeaders();
            // Each row is one property of one product. The inner join means a product with no
            // PROPERTY rows never appears in the result, and unlike findProperties no COLUMN_INDEX
            // filter is applied.
            while (resultSet.next()) {
                int productId = resultSet.getInt(1);
                int serialId = resultSet.getInt(6);
                // The first row of a product creates it, with serial text from SerialCache and the
                // cost; later rows only add properties to that same object.
                if (!finalResult.containsKey(productId)) {
                    Product _temp = new Product();
                    _temp.setTitle(resultSet.getString(2));
                    productsIds.add(productId);
                    _temp.setProductId(productId);
                    ProductSerial sr = new ProductSerial();
                    sr.setSerialId(serialId);
                    sr.setTitle(serialInfo.getTitle(serialId));
                    sr.setDescription(serialInfo.getDescription(serialId));

                    _temp.setSerial(sr);
                    try {
                        _temp.setCost(Long.valueOf(resultSet.getString(3)));
                    } catch (NumberFormatException nfe) {
                    }

                    ProductProperty _property = new ProductProperty();
                    _property.setValue(resultSet.getString(4));
                    _property.setHeader(specifications.get(serialId).get(resultSet.getInt(5)));
                    _property.setOrder(resultSet.getInt(7));
                    // The key is "name, unit", or just the name when the unit is empty; for
                    // example "Weight" with unit "kg" gives "Weight, kg". getProductById builds its
                    // keys differently, so the same header can be keyed differently there.
                    String name = CoreUtils.isEmpty(_property.getHeader().getUnit()) ? _property.getHeader().getTitle() : _property.getHeader().getTitle() + ", " + _property.getHeader().getUnit();

                    // This writes into the collection returned by getProperties, so Product must
                    // hand out an existing mutable map here; the same holds for getRecommendations
                    // and getOptions below.
                    _temp.getProperties().put(name, _property);
                    finalResult.put(productId, _temp);
                } else {
                    ProductProperty _property = new ProductProperty();
                    _property.setValue(resultSet.getString(4));
                    _property.setHeader(specifications.get(serialId).get(resultSet.getInt(5)));
                    _property.setOrder(resultSet.getInt(7));
                    String name = CoreUtils.isEmpty(_property.getHeader().getUnit()) ? _property.getHeader().getTitle() : _property.getHeader().getTitle() + ", " + _property.getHeader().getUnit();

                    // A later property with the same key replaces the earlier one.
                    finalResult.get(productId).getProperties().put(name, _property);
                }

            }


            //find recommendations and options
            if (productsIds.size() > 0) {
                SQL = new StringBuilder("SELECT PRODUCT_RECOMENDATION.ID_PRODUCT, PRODUCT_RECOMENDATION.ID_PRODUCT_RECOMENDATION, PRODUCT_RECOMENDATION.ID_HEADER_RECOMENDATION, PRODUCT.NAME_PRODUCT, PRODUCT.COST, PRODUCT.ID_SERIAL, PRODUCT.AMOUNT, PRODUCT.DESCRIPTION\n" +
                        "\tFROM PRODUCT_RECOMENDATION\n" +
                        "\tINNER JOIN PRODUCT ON (PRODUCT_RECOMENDATION.ID_PRODUCT_RECOMENDATION = PRODUCT.ID_PRODUCT)\n" +
                        "\tWHERE PRODUCT_RECOMENDATION.ID_PRODUCT IN (");
                StringBuilder OptSQL = new StringBuilder("SELECT PRODUCT_OPTION.ID_PRODUCT, PRODUCT_OPTION.COST, PRODUCT_OPTION.INIT_OPTION, PRODUCT_OPTION.ID_OPTIONS\n" +
                        "\tFROM PRODUCT_OPTION\n" +
                        "\tWHERE PRODUCT_OPTION.ID_PRODUCT IN (");


                // Reuses the i declared for the first binding, reset to 0. Both builders get the
                // same number of placeholders, so the same ids can be bound to both.
                for (i = 0; i < productsIds.size(); i++) {
                    SQL.append("?");
                    OptSQL.append("?");
                    if (i + 1 != productsIds.size()) {
                        SQL.append(",");
                        OptSQL.append(", ");
                    }
                }
                SQL.append(")");
                OptSQL.append(")");

                // The first statement is closed before the variable is reused, because the finally
                // block only sees the statement the variable holds last.
                statement.close();
                statement = connection.prepareStatement(SQL.toString());
                OptStatement = connection.prepareStatement(OptSQL.toString());

                // Both statements get the ids at the same positions, so position k refers to the
                // same product in each.
                for (i = 0; i < productsIds.size(); i++) {
                    statement.setInt(i + 1, productsIds.get(i));
                    OptStatement.setInt(i + 1, productsIds.get(i));
                }

                resultSet = statement.executeQuery();
                while (resultSet.next()) {
                    Recommendation rec = new Recommendation();
                    rec.setRecommendationId(resultSet.getInt(3));
                    rec.setRecommendation(RecommendationCache.getInstance().getText(resultSet.getInt(3)));
                    Product pr = new Product();
                    pr.setProductId(resultSet.getInt(2));
                    pr.setTitle(resultSet.getString(4));
                    pr.setAmount(resultSet.getInt(7));
                    pr.setDescription(resultSet.getString(8));
                    ProductSerial sr = new ProductSerial();
                    sr.setSerialId(resultSet.getInt(6));
                    pr.setSerial(sr);
                    rec.setProduct(pr);
                    try {
                        pr.setCost(Long.valueOf(resultSet.getString(5)));
                    } catch (NumberFormatException ignored) {
                    }
                    // Every ID_PRODUCT returned here was bound from productsIds, so the lookup
                    // finds a product built in the first phase.
                    finalResult.get(resultSet.getInt(1)).getRecommendations().add(rec);
                }


                // Option rows follow the same '-' and INIT_OPTION rules as findOptions.
                resultSet = OptStatement.executeQuery();
                while (resultSet.next()) {
                    String cost = resultSet.getString(2);
                    if (!cost.equals("-")) {
                        ProductOption _temp = new ProductOption();

                        try {
                            _temp.setCost(Long.valueOf(cost));
                        } catch (NumberFormatException ignored) {
                        }
                        _temp.setDefaultOption(resultSet.getInt(3) == 1);
                        Integer id_common = resultSet.getInt(4);
                        _temp.setTitle(commonOption.getTitle(id_common));
                        _temp.setDescription(commonOption.getDescription(id_common));
                        _temp.setControl(commonOption.getControl(id_common));
                        _temp.setGroupDisplayName(commonOption.getGroupDisplayName(id_common));
                        // Options built here carry no id and no required flag, unlike those from
                        // findOptions.
                        finalResult.get(resultSet.getInt(1)).getOptions().add(_temp);
                    }
                }
            }

            // Keyed by title. If two products share a title, only one survives, and HashMap
            // iteration order decides which.
            Map<String, Product> _res = new HashMap<>();
            for (Product pr : finalResult.values()) {
                _res.put(pr.getTitle(), pr);
            }
            return _res;
        } catch (Exception e) {
            throw new DaoException(e.getMessage(), e);
        } finally {
            // Closes whichever statement is current, the product one or the recommendation one,
            // and the options statement if it was created.
            ProductDataAccess.closeQuietly(statement);
            ProductDataAccess.closeQuietly(OptStatement);
        }
    }

    @Override
    public Product getProductById(Integer id) throws DaoException {
        PreparedStatement statement = null;
        try {
            Product result = new Product();
            SerialCache serialInfo = SerialCache.getInstance();
            PropertyHeaderCache propertyInfo = PropertyHeaderCache.getInstance();

            Connection connection = ConnectionManager.getInstance().getConnection();
            statement = connection.prepareStatement("SELECT PRODUCT.ID_SERIAL, PRODUCT.NAME_PRODUCT, PRODUCT.COST, PRODUCT.DESCRIPTION, PRODUCT.AMOUNT, PROPERTY.VALUE_PROPERTY, PROPERTY.ID_HEADER_COMMON_PROPERTY, PROPERTY.COLUMN_INDEX FROM PRODUCT INNER JOIN PROPERTY ON (PRODUCT.ID_PRODUCT=PROPERTY.ID_PRODUCT) WHERE PRODUCT.ID_PRODUCT=? AND PROPERTY.COLUMN_INDEX>1");

            statement.setInt(1, id);

            ResultSet resultSet = statement.executeQuery();
            // Records whether the product fields have been filled. They are taken from the first
            // row whose header is found.
            boolean initiated = false;
            while (resultSet.next()) {
                Integer sr_id = resultSet.getInt(1);
                // Headers are fetched per row for that row's serial, and rows whose header id is
                // not in that map are skipped entirely.
                Map<Integer, PropertyHeader> speccommons = propertyInfo.getHeaders(sr_id);
                PropertyHeader common = speccommons.get(resultSet.getInt(7));
                if (common != null) {
                    String unit = common.getUnit();
                    String attrib = common.getTitle();
                    StringBuilder builder = new StringBuilder(attrib);
                    // The unit is appended only for headers whose colour type is BLUE.
                    // mapProductsByModel appends it for every header with a unit, so the two maps can
                    // key the same header differently.
                    if (!CoreUtils.isEmpty(unit) && ColorType.BLUE.equals(common.getType())) {
                        builder.append(", ").append(common.getUnit());
                    }

                    ProductProperty _property = new ProductProperty();
                    _property.setValue(resultSet.getString(6));
                    _property.setHeader(common);
                    _property.setOrder(resultSet.getInt(8));

                    String name = resultSet.getString(2);
                    if (!initiated) {
                        ProductSerial serialRec = new ProductSerial();
                        serialRec.setSerialId(sr_id);
                        // resultSet.getInt(1) is the same serial id as sr_id. Unlike
                        // mapProductsByModel, only the serial title is set, not its description.
                        serialRec.setTitle(serialInfo.getTitle(resultSet.getInt(1)));
                        result.setSerial(serialRec);
                        result.setProductId(id);
                        result.setTitle(name);

                        try {
                            result.setCost(Long.valueOf(resultSet.getString(3)));
                        } catch (NumberFormatException ignored) {
                        }
                        result.setDescription(resultSet.getString(4));
                        result.setAmount(resultSet.getInt(5));
                        // The property map is created on the first accepted row. Until then this
                        // method has set no property map on the result.
                        Map<String, ProductProperty> _temp_properties = new HashMap<>();
                        _temp_properties.put(builder.toString(), _property);
                        result.setProperties(_temp_properties);
                        initiated = true;
                    } else {
                        // Later rows add to the map created above. A repeated key replaces the
                        // earlier value, and with no ORDER BY in the query, row order decides
                        // which value wins.
                        result.getProperties().put(builder.toString(), _property);
                    }
                }
            }


            return result;
        } catch (Exception e) {
            throw new DaoException(e.getMessage(), e);
        } finally {
            ProductDataAccess.closeQuietly(statement);
        }
    }
}
