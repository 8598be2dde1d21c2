/*
 * Loads product-catalogue data over JDBC: serials, options, recommendations, per-serial property
 * headers, option compatibility tables, products with their properties, and the distinct values of
 * a property. Each query method gets a connection from the ConnectionManager singleton, binds its
 * parameters, maps the result rows into beans, and closes its statement through closeQuietly. Any
 * exception is rethrown as DataAccessException, so callers see a single checked type.
 * findProductsBySerial, findHeadersByColor and findPropertyValues use SerialCache to turn serial
 * names into ids. The first two also use PropertyHeaderCache to look up headers.
 */
package ru.dz.ostrov.frontend.dataaccess.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.core.util.CoreUtils;
import ru.dz.ostrov.frontend.dataaccess.Constants;
import ru.dz.ostrov.frontend.dataaccess.beans.ColorType;
import ru.dz.ostrov.frontend.dataaccess.beans.OptionControl;
import ru.dz.ostrov.frontend.dataaccess.beans.Product;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductOption;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductProperty;
import ru.dz.ostrov.frontend.dataaccess.beans.ProductSerial;
import ru.dz.ostrov.frontend.dataaccess.beans.PropertyHeader;
import ru.dz.ostrov.frontend.dataaccess.beans.Recommendation;
import ru.dz.ostrov.frontend.dataaccess.cache.PropertyHeaderCache;
import ru.dz.ostrov.frontend.dataaccess.cache.SerialCache;
import ru.dz.ostrov.frontend.dataaccess.db.ConnectionManager;
import ru.dz.ostrov.frontend.dataaccess.db.DataAccessException;
import ru.dz.ostrov.frontend.dataaccess.db.DataDao;
import ru.dz.ostrov.frontend.dataaccess.db.LanguageDao;
import ru.dz.ostrov.frontend.dataaccess.callbacks.ProgressListener;

public class ProductDataAccess implements LanguageDao {
	/**
	 * Used by closeQuietly to log statement close failures, and by findHeadersByColor to log
	 * errors before rethrowing them.
	 */
	private static Log log = LogFactory.getLog(ProductDataAccess.class);
    
	/**
	 * Supplies the option entries attached to products in findProductsBySerial.
	 */
	DataDao productLookup = new JdbcProductDao();
	
	@Override
	public List<PropertyHeader> findColorItems(String serial) {
		return null;
	}
	  
	/**
	 * Returns, for one serial name, a map from row option name to a list of column-option maps,
	 * with one map per distinct ROW_NUMBER. Rows with COMPABILITY '0' are excluded by the query. A
	 * value of "1" becomes true and any other value becomes false. For example, rows (A,X,"1",1),
	 * (A,Y,"2",1) and (B,X,"1",2) give {A:[{X:true,Y:false}], B:[{X:true}]}.
	 */
	@Override
	public Map<String, List<Map<String, Boolean>>> getCompatibilities(String serial) throws DataAccessException {
		PreparedStatement ps = null;
		try {
            Connection db = ConnectionManager.getInstance().getConnection();
            ps = db
                    .prepareStatement("SELECT OPTION_COMPATIBILITY.NAME_ROW_OPTION, OPTION_COMPATIBILITY.NAME_COLUMN_OPTION, OPTION_COMPATIBILITY.COMPABILITY, OPTION_COMPATIBILITY.ROW_NUMBER " +
                    		"FROM OPTION_COMPATIBILITY WHERE OPTION_COMPATIBILITY.ID_SERIAL = (SELECT SERIAL.ID_SERIAL FROM SERIAL WHERE SERIAL.NAME_SERIAL = ?)" +
                    		" AND OPTION_COMPATIBILITY.COMPABILITY <> '0' ORDER BY OPTION_COMPATIBILITY.ROW_NUMBER");
            ps.setString(1, serial);
            ResultSet rs = ps.executeQuery();
            // The tracker starts at 0, so the first row starts a new map only when its ROW_NUMBER
            // is non-zero.
            int rowNumber = 0;
            Map<String, List<Map<String, Boolean>>> result = new HashMap<>();
            if (rs == null) {
                return result;
            }
            while (rs.next()) {
            	String nameRowOption = rs.getString(1);
            	String nameColumnOption = rs.getString(2);
            	// A NULL COMPABILITY value throws NullPointerException here, and it surfaces as
            	// DataAccessException.
            	Boolean compability = rs.getString(3).equals("1");

            	// a new row number starts a new compatibility map, otherwise the last one is extended
            	if(rs.getInt(4) != rowNumber) {
            		rowNumber = rs.getInt(4);
            		HashMap<String, Boolean> compabilityMap = new HashMap<>();
            		compabilityMap.put(nameColumnOption, compability);
            		if (!result.containsKey(nameRowOption))
            			result.put(nameRowOption, new ArrayList<Map<String, Boolean>>());
            		result.get(nameRowOption).add(compabilityMap);
            	} else {
            		// The extend branch looks up the list by this row's option name, so every row
            		// sharing a ROW_NUMBER must carry the same NAME_ROW_OPTION. Otherwise get
            		// returns null and the call fails.
            		result.get(nameRowOption).get(result.get(nameRowOption).size() - 1).put(nameColumnOption, compability);
            	}
            }
            return result;
        } catch (Exception e) {
            throw new DataAccessException(e.getMessage(), e);
        } finally {
            closeQuietly(ps);
        }
	}

	/**
	 * Builds the same structure as getCompatibilities for every serial at once, keyed by ID_SERIAL
	 * and grouped by ROW_INDEX. Ordering by serial and then index keeps each serial's rows
	 * contiguous and each row group consecutive.
	 */
	@Override
	public Map<Integer, Map<String, List<Map<String, Boolean>>>> getAllCompatibilities() throws DataAccessException {
		PreparedStatement ps = null;
		try {
            Connection db = ConnectionManager.getInstance().getConnection();
            ps = db
                    .prepareStatement("SELECT OPTION_COMPATIBILITY.NAME_ROW_OPTION, OPTION_COMPATIBILITY.NAME_COLUMN_OPTION, OPTION_COMPATIBILITY.COMPABILITY, OPTION_COMPATIBILITY.ROW_INDEX, OPTION_COMPATIBILITY.ID_SERIAL " +
                    		"FROM OPTION_COMPATIBILITY WHERE OPTION_COMPATIBILITY.COMPABILITY <> '0' ORDER BY OPTION_COMPATIBILITY.ID_SERIAL, OPTION_COMPATIBILITY.ROW_INDEX");
            ResultSet rs = ps.executeQuery();
            int rowIndex = 0;
            Map<Integer, Map<String, List<Map<String, Boolean>>>> result = new HashMap<>();
            if (rs == null) {
                return result;
            }
            while (rs.next()) {
            	String nameRowOption = rs.getString(1);
            	String nameColumnOption = rs.getString(2);
            	Boolean compability = rs.getString(3).equals("1");
            	Integer ir = rs.getInt(4);
            	Integer id_serial = rs.getInt(5);
            	if(!result.containsKey(id_serial)) {
            		result.put(id_serial, new HashMap<String, List<Map<String, Boolean>>>());
            		// Setting the tracker to one below the first index forces the first row of
            		// each serial to start a new map. Without this, if serial 5 ended at index 3
            		// and serial 7 began at index 3, the row would try to extend a list in serial
            		// 7's map that does not exist yet.
            		rowIndex = ir.intValue() - 1;
            	}
            	if(ir.intValue() != rowIndex) {
            		rowIndex = ir.intValue();
            		HashMap<String, Boolean> compabilityMap = new HashMap<>();
            		compabilityMap.put(nameColumnOption, compability);
            		if (!result.get(id_serial).containsKey(nameRowOption))
            			result.get(id_serial).put(nameRowOption, new ArrayList<Map<String, Boolean>>());
            		result.get(id_serial).get(nameRowOption).add(compabilityMap);
            	} else {
            		result.get(id_serial).get(nameRowOption).get(result.get(id_serial).get(nameRowOption).size() - 1).put(nameColumnOption, compability);
            	}
            }
            return result;
        } catch (Exception e) {
            throw new DataAccessException(e.getMessage(), e);
        } finally {
            closeQuietly(ps);
        }
	}
	
	/**
	 * Returns the products of a serial name, each with its properties keyed by display title. The
	 * name is resolved to ids through SerialCache, and an empty list is returned when there are
	 * none. Only properties with COLUMN_INDEX above 1 are read.
	 */
	@Override
	public List<Product> findProductsBySerial(String serial, ProgressListener listener) throws DataAccessException {
		PreparedStatement ps = null;
		try {
            List<Product> result = new ArrayList<Product>();
            SerialCache serialInfo = SerialCache.getInstance();
            PropertyHeaderCache propertyInfo = PropertyHeaderCache.getInstance();
            

            List<Integer> serial_ids = serialInfo.getSerialIds(serial);
            if (CoreUtils.isEmpty(serial_ids)) {
            	return result;
            }
            
            Connection db = ConnectionManager.getInstance().getConnection();
            StringBuilder sqlStr= new StringBuilder("SELECT PRODUCT.ID_SERIAL, PRODUCT.ID_PRODUCT, PRODUCT.NAME_PRODUCT, PRODUCT.COST, PRODUCT.DESCRIPTION, PRODUCT.AMOUNT, PROPERTY.VALUE_PROPERTY, PROPERTY.ID_HEADER_COMMON_PROPERTY, PROPERTY.COLUMN_INDEX " +
            		"FROM PRODUCT INNER JOIN PROPERTY ON (PRODUCT.ID_PRODUCT=PROPERTY.ID_PRODUCT) WHERE (PRODUCT.ID_SERIAL IN (");
			
			// Emits one placeholder per serial id, so three ids give "? ,? ,?". The values are
			// bound in the same order below, starting at index 1.
			int i = 0;
			for (Integer id : serial_ids) {
				sqlStr.append("?");
				if(i < serial_ids.size() - 1){
					sqlStr.append(" ,");
				}
				i++;
			}
			sqlStr.append(") AND PROPERTY.COLUMN_INDEX>1) ORDER BY PRODUCT.ID_PRODUCT");
                
            ps = db.prepareStatement(sqlStr.toString());
            i=1;
			for (Integer id : serial_ids) {
				ps.setInt(i, id);
				i++;
			}
            
            ResultSet rs = ps.executeQuery();
            // Progress is reported as 50 once the query has run. onFinish is called below each
            // time a new product is started, not once per call.
            int progress = 50;
            listener.onProgress(progress);
            int lastIndex = -1;
            Integer lastProductId = null;
            if (rs == null) {
                return result;
            }
            while (rs.next()) {
            	Integer serialId = rs.getInt(1);

            	// Headers come from the cache for the row's serial, keyed by
            	// ID_HEADER_COMMON_PROPERTY. Rows whose header is not cached are skipped, so a
            	// product is created only by its first row that has a known header.
            	Map<Integer, PropertyHeader> mapHeader = propertyInfo.getHeaders(serialId);
            	PropertyHeader header = mapHeader.get(rs.getInt(8));
            	if(header != null) {
            		String unit = header.getUnit();
            		String h = header.getTitle();
            		StringBuilder header_title = new StringBuilder(h);
            		// The unit is appended only for the four listed colour types and only when it
            		// is non-blank. A title "T" with unit "U" of type BLUE becomes the key "T, U",
            		// and the same header of another type stays "T".
            		if(!CoreUtils.isBlank(unit) && (ColorType.BRIGHT_GREEN.equals(header.getType()) || ColorType.BLUE.equals(header.getType()) || ColorType.PINK.equals(header.getType()) || ColorType.LIGHT_ORANGE.equals(header.getType()))){
        				header_title.append(", ").append(header.getUnit());
        			}
            		

            		ProductProperty ph = new ProductProperty();
            		ph.setValue(rs.getString(7));
            		ph.setHeader(header);
            		ph.setOrder(rs.getInt(9));
            		
                    Integer id_product = rs.getInt(2);
            		String title = rs.getString(3);

                    // rows are ordered by product, so a new product id starts a new product
                    if(lastIndex < 0 || !id_product.equals(lastProductId))
                    {
                        Product product = new Product();
                        ProductSerial serial1 = new ProductSerial();
                        serial1.setSerialId(serialId);
                        serial1.setTitle(serial);
                        product.setSerial(serial1);
                        product.setProductId(id_product);
                        product.setTitle(title);
                        // Both a non-numeric COST and a NULL COST (Long.valueOf(null) throws
                        // NumberFormatException) leave the cost unset instead of failing the load.
                        try{
                            product.setCost(Long.valueOf(rs.getString(4)));
                        }catch (NumberFormatException e)
                        {}

                		
                        product.setDescription(rs.getString(5));
                        // getInt returns 0 for a NULL AMOUNT, so a missing amount becomes 0.
                        product.setAmount(Integer.valueOf(rs.getInt(6)));
                		// A LinkedHashMap keeps properties in the order their rows arrive. The
                		// column index is kept separately in each ProductProperty's order.
                		Map<String, ProductProperty> properties = new LinkedHashMap<String, ProductProperty>();
                		properties.put(header_title.toString(), ph);
                		product.setProperties(properties);
                		// Options are fetched from productLookup only when a property with exactly
                		// this composed title appears, so products without it keep no options set
                		// here.
                		if("Холодопроизводительность ECO, кВт".equals(header_title.toString())) {
                			product.setOptions(productLookup.findOptionsByProductId(id_product));
                		}
                		
                		result.add(product);
                		lastIndex++;
                		lastProductId = id_product;
                		listener.onFinish();
                    }
                    else 
                    {
                        // Rows of the same product are added to the last product. A second row
                        // with the same composed title replaces the earlier property under that
                        // key.
                        result.get(lastIndex).getProperties().put(header_title.toString(), ph);
                		if("Холодопроизводительность ECO, кВт".equals(header_title.toString())) {
                			result.get(lastIndex).setOptions(productLookup.findOptionsByProductId(id_product));
                		}
                    }
            	}
            }
            return result;
        } catch (Exception e1) {
            throw new DataAccessException(e1.getMessage(), e1);
        } finally {
            closeQuietly(ps);
        }
	}

	@Override
	public Map<String, Integer> getItemCounts() {
		return null;
	}

	/**
	 * Returns the cached headers of one colour for the first serial name. Qualifying headers get
	 * their distinct non-blank values, gathered across all given serials, written into minValue as
	 * a ";"-joined list, and maxValue is cleared.
	 */
	@Override
	public List<PropertyHeader> findHeadersByColor(ColorType colorType, String... serial) throws DataAccessException {
		PropertyHeaderCache propertyInfo = PropertyHeaderCache.getInstance();
		SerialCache serialInfo = SerialCache.getInstance();
		// This line runs before the try block, so an empty serial array throws
		// ArrayIndexOutOfBoundsException directly rather than DataAccessException.
		List<PropertyHeader> result = propertyInfo.getHeadersByColor(serial[0], colorType);
		try {
			Connection db = ConnectionManager.getInstance().getConnection();
			
			// The loop walks a copy of the list because headers can be moved within result itself
			// further down.
			for (Iterator<PropertyHeader> iterator = new ArrayList<>(result).iterator(); iterator.hasNext();) {
				PropertyHeader env = iterator.next();
				String key = env.getTitle();
				// Since && binds tighter than ||, a title containing either of the first two
				// literals always qualifies. Any other header qualifies only if it is LIGHT_ORANGE
				// and its title contains neither of the other two literals.
				if(key.contains("Количество")||key.contains("Блок") || !key.contains("Ток") && !key.contains("Аккумулирующая") && ColorType.LIGHT_ORANGE.equals(env.getType())) {
					StringBuilder strS = new StringBuilder(
							"SELECT DISTINCT PROPERTY.VALUE_PROPERTY FROM PROPERTY INNER JOIN PRODUCT ON PROPERTY.ID_PRODUCT=PRODUCT.ID_PRODUCT\nWHERE PROPERTY.ID_HEADER_COMMON_PROPERTY=? AND PRODUCT.ID_SERIAL IN (");

					// Ids are gathered from every serial name, not only the first. If none are
					// found, the IN list is empty and the statement fails, which surfaces as
					// DataAccessException.
					List<Integer> serial_ids = new ArrayList<Integer>();
					for (String s : serial) {
						serial_ids.addAll(serialInfo.getSerialIds(s));
					}

					for (int i = 0; i < serial_ids.size(); i++) {
						strS.append("?");
						if (i < serial_ids.size() - 1) {
							strS.append(" ,");
						}
					}
					strS.append(")");

					PreparedStatement ps = db.prepareStatement(strS.toString());
					ps.setInt(1, env.getId());
					int i = 2;
					for (Integer id : serial_ids) {
						ps.setInt(i, id);
						i++;
					}
					ResultSet rs1 = ps.executeQuery();
					StringBuilder strB = new StringBuilder();
					while (rs1.next()) {
						String val = rs1.getString(1);
						// Blank values and the "-" placeholder are dropped. The values "a", "-"
						// and "b" give "a;b;".
						if (!CoreUtils.isBlank(val) && !val.equals("-")) {
							strB.append(val).append(";");
						}
					}
					ps.close();
					// For this header, only names listed in Constants.REFRIGERANTS are kept, in
					// that constant's order, by substring test against the joined string. For
					// example, "X1;X2;" with a list [X2, X3] gives "X2;".
					if(key.equals("Хладагент")){
						String str = strB.toString();
						strB = new StringBuilder();
						for(String s : Constants.REFRIGERANTS){
							if(str.contains(s)){
								strB.append(s).append(";");
							}
						}
						env.setMinValue(strB.toString());
					} else {
						env.setMinValue(strB.toString());
					}
					env.setMaxValue("");
				}
				// Headers whose title contains this literal and whose unit contains this unit
				// literal are moved to the front. When several match, the last one processed ends
				// up first.
				if(key.contains("Аккумулирующая") && env.getUnit() != null && env.getUnit().contains("кВт")){
					result.add(0, result.remove(result.indexOf(env)));
				}
			}
			
			return result;
		} catch (Exception e1) {
			log.error(e1.getMessage(), e1);
			throw new DataAccessException(e1.getMessage(), e1);
		}
	}

	/**
	 * Lists the distinct values of one header across all products in the given serials. An empty
	 * list is returned before any database access when the serials resolve to no ids.
	 */
	@Override
	public List<String> findPropertyValues(PropertyHeader levelHeader, String[] serial) throws DataAccessException {
		PreparedStatement ps = null;
		try {
			SerialCache serialInfo = SerialCache.getInstance();
			List<String> result = new ArrayList<String>();
			StringBuilder strSql = new StringBuilder("SELECT COUNT(*), PROPERTY.VALUE_PROPERTY FROM PROPERTY, PRODUCT WHERE ID_HEADER_COMMON_PROPERTY=? AND PROPERTY.ID_PRODUCT=PRODUCT.ID_PRODUCT AND PRODUCT.ID_SERIAL IN (");
			
			List<Integer> serial_ids = new ArrayList<Integer>();
			for (String s : serial) {
				serial_ids.addAll(serialInfo.getSerialIds(s));
			}

			if (serial_ids.isEmpty()) {
				return result;
			}
			for (int i = 0; i < serial_ids.size(); i++) {
				strSql.append("?");
				if (i < serial_ids.size() - 1) {
					strSql.append(" ,");
				}
			}
			// Grouping by value returns each distinct value once. A group's count is always at
			// least one, so every group, including a NULL-value group, passes the check below. No
			// ORDER BY is given, so the order of the values is up to the database.
			strSql.append(") GROUP BY PROPERTY.VALUE_PROPERTY");

            Connection db = ConnectionManager.getInstance().getConnection();
            ps = db.prepareStatement(strSql.toString());
			ps.setInt(1, levelHeader.getId());
			int i = 2;
			for (Integer id : serial_ids) {
				ps.setInt(i, id);
				i++;
			}
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				int lCount = rs.getInt(1);
				if (lCount > 0) {
					result.add(rs.getString(2));
				}
			}
            return result;
        } catch (Exception e1) {
            throw new DataAccessException(e1.getMessage(), e1);
        } finally {
            closeQuietly(ps);
        }
	}

	/**
	 * Reads every serial as an id and title pair.
	 */
	public List<ProductSerial> getSerials() throws DataAccessException {
        PreparedStatement ps = null;
        try {
            List<ProductSerial> serials = new ArrayList<ProductSerial>();
            Connection db = ConnectionManager.getInstance().getConnection();
            ps = db
                    .prepareStatement("SELECT SERIAL.ID_SERIAL, SERIAL.NAME_SERIAL FROM SERIAL");
            ResultSet rs = ps.executeQuery();
            if (rs == null) {
                return serials;
            }
            while (rs.next()) {
                ProductSerial serial = new ProductSerial();
                serial.setSerialId(rs.getInt(1));
                serial.setTitle(rs.getString(2));
                serials.add(serial);
            }
            return serials;
        } catch (Exception e) {
            throw new DataAccessException(e.getMessage(), e);
        } finally {
            closeQuietly(ps);
        }
	}

	/**
	 * Reads every option joined with its common header name, plus its group, control type and
	 * serial id.
	 */
	public List<ProductOption> getOptions() throws DataAccessException {
        PreparedStatement ps = null;
        try {
            List<ProductOption> options = new ArrayList<ProductOption>();
            Connection db = ConnectionManager.getInstance().getConnection();
            ps = db
                    .prepareStatement("SELECT OPTIONS.ID_OPTIONS, OPTIONS.DESCRIPTION_OPTIONS, HEADER_COMMON_OPTIONS.NAME_OPTIONS, OPTIONS.NAME_GROUP, OPTIONS.DESCRIPTION_GROUP, OPTIONS.TYPE_CONTROL, OPTIONS.ID_SERIAL\n" + 
                    		"	FROM OPTIONS\n" + 
                    		"	INNER JOIN HEADER_COMMON_OPTIONS ON (OPTIONS.ID_HEADER_COMMON_OPTIONS = HEADER_COMMON_OPTIONS.ID_HEADER_COMMON_OPTIONS)");
            ResultSet rs = ps.executeQuery();
            if (rs == null) {
                return options;
            }
            while (rs.next()) {
                ProductOption option = new ProductOption();
                option.setOptionId(rs.getInt(1));
                option.setDescription(rs.getString(2));
                option.setTitle(rs.getString(3));
                option.setGroupName(rs.getString(4));
                // The display name is the group name and the group description joined by ". ", for
                // example "G" and "D" give "G. D".
                option.setGroupDisplayName(rs.getString(4) + ". " + rs.getString(5));
                String type = rs.getString(6);
                // Only "radio" and "check" are accepted. Any other value aborts the whole load,
                // and a NULL value throws NullPointerException, which is also wrapped.
                if(type.equals("radio")) {
                	option.setControl(OptionControl.RADIOBUTTON);
                } else if(type.equals("check")) {
                	option.setControl(OptionControl.CHECKBOX);
                } else {
                	throw new DataAccessException("Неизвестный тип контроля опции");
                }
                option.setSerialId(rs.getInt(7));

                options.add(option);
            }
            return options;
        } catch (Exception e) {
            throw new DataAccessException(e.getMessage(), e);
        } finally {
            closeQuietly(ps);
        }
	}

	/**
	 * Reads every recommendation id together with its common recommendation name.
	 */
	public List<Recommendation> getRecommendations() throws DataAccessException {
        PreparedStatement ps = null;
        try {
            List<Recommendation> recommendations = new ArrayList<Recommendation>();
            Connection db = ConnectionManager.getInstance().getConnection();
            ps = db
                    .prepareStatement("SELECT HEADER_RECOMENDATION.ID_HEADER_RECOMENDATION, HEADER_COMMON_RECOMENDATION.NAME_RECOMENDATION\n" + 
                    		"	FROM HEADER_RECOMENDATION\n" + 
                    		"	INNER JOIN HEADER_COMMON_RECOMENDATION ON (HEADER_RECOMENDATION.ID_HEADER_COMMON_RECOMENDATION = HEADER_COMMON_RECOMENDATION.ID_HEADER_COMMON_RECOMENDATION)");
            ResultSet rs = ps.executeQuery();
            if (rs == null) {
                return recommendations;
            }
            while (rs.next()) {
                Recommendation recommendation = new Recommendation();
                recommendation.setRecommendationId(rs.getInt(1));
                recommendation.setRecommendation(rs.getString(2));
                recommendations.add(recommendation);
            }
            return recommendations;
        } catch (Exception e) {
            throw new DataAccessException(e.getMessage(), e);
        } finally {
            closeQuietly(ps);
        }
	}

	/**
	 * Builds a map from serial id to that serial's headers, keyed by header id. It works in two
	 * passes: first the common titles by id, then the per-serial rows that add min, max, colour
	 * and unit.
	 */
	public Map<Integer, Map<Integer, PropertyHeader>> getHeaderProperties() throws DataAccessException {
		PreparedStatement ps = null;
		try {
			Map<Integer, Map<Integer, PropertyHeader>> result = new HashMap<Integer, Map<Integer, PropertyHeader>>();
			Connection db = ConnectionManager.getInstance().getConnection();
            // SELECT * is read by position, so the table's first column must be the id and the
            // second the title.
            ps = db
    				.prepareStatement("SELECT * FROM HEADER_COMMON_PROPERTY");
            ResultSet rs = ps.executeQuery();
            Map<Integer, PropertyHeader> headers = new HashMap<Integer, PropertyHeader>();
            if (rs == null) {
                return result;
            }
            while (rs.next()) {
                PropertyHeader header = new PropertyHeader(); 
                header.setTitle(rs.getString(2));
                headers.put(rs.getInt(1), header);
            }
            // The first statement is closed before the variable is reused, because finally can
            // close only the statement the variable holds at that time.
            ps.close();
			ps = db.prepareStatement("SELECT HEADER_PROPERTY.ID_HEADER_COMMON_PROPERTY, HEADER_PROPERTY.MIN_VALUE, HEADER_PROPERTY.MAX_VALUE, HEADER_PROPERTY.ID_SERIAL, HEADER_PROPERTY.HEADER_COLOR, HEADER_PROPERTY.UNIT\n" + 
            		"	FROM HEADER_PROPERTY ORDER BY HEADER_PROPERTY.COLUMN_INDEX");
            rs = ps.executeQuery();
            if (rs == null) {
                return result;
            }
            while (rs.next()) {
                int header_id = rs.getInt(1);
                PropertyHeader header = headers.get(header_id);
                PropertyHeader propertyHeader = new PropertyHeader();
                // Only the title comes from the common header. The type and unit copied next are
                // overwritten by this row's values, and an id missing from the common table makes
                // header null and fails the load.
                propertyHeader.setTitle(header.getTitle());
                propertyHeader.setType(header.getType());
                propertyHeader.setUnit(header.getUnit());
                propertyHeader.setMinValue(rs.getString(2));
                propertyHeader.setMaxValue(rs.getString(3));
                // HEADER_COLOR must match a ColorType constant name exactly. An unknown or NULL
                // value throws and aborts the load.
                propertyHeader.setType(ColorType.valueOf(rs.getString(5)));
                propertyHeader.setUnit(rs.getString(6));
                propertyHeader.setId(header_id);
            	Integer id_serial = rs.getInt(4);
            	if(result.containsKey(id_serial)){
            		result.get(id_serial).put(header_id, propertyHeader);
            	} else {
            		// Each serial's map is a LinkedHashMap, so its headers iterate in COLUMN_INDEX
            		// order from the query.
            		Map<Integer, PropertyHeader> map = new LinkedHashMap<Integer, PropertyHeader>();
            		map.put(header_id, propertyHeader);
            		result.put(id_serial, map);
            	}
            }
			return result;
		} catch (Exception e1) {
            throw new DataAccessException(e1.getMessage(), e1);
        } finally {
            closeQuietly(ps);
        }
	}

	/**
	 * Closes the statement when it is non-null and only logs a close failure. This keeps a close
	 * error from replacing the caller's result or the exception already being thrown.
	 */
	static void closeQuietly(PreparedStatement ps) {
		if (ps != null) {
			try {
				ps.close();
			} catch (Exception e) {
				log.warn(e.getMessage(), e);
			}
		}
	}
}
