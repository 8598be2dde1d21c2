/*
 * Reads version and language data through the single shared connection from ConnectionManager,
 * implementing InfoDao. Each query method prepares one statement, reads its result, wraps any
 * exception in DataAccessException, and closes only the statement in finally via
 * ProductDataAccess.closeQuietly. The connection stays open because other callers share it.
 * getVersionDate builds on getVersion, while getLanguages and getLanguageBundle both read the
 * languages table.
 */
package ru.dz.ostrov.frontend.dataaccess.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.dz.ostrov.frontend.core.util.CoreUtils;
import ru.dz.ostrov.frontend.dataaccess.Constants;
import ru.dz.ostrov.frontend.dataaccess.beans.LocalizedStrings;
import ru.dz.ostrov.frontend.dataaccess.db.ConnectionManager;
import ru.dz.ostrov.frontend.dataaccess.db.DataAccessException;
import ru.dz.ostrov.frontend.dataaccess.db.InfoDao;

public class JdbcLanguageDao implements InfoDao {

    /**
     * Table with one string column per language, plus an ID column and a lang_RU column.
     */
    private static final String TABLE = "languages";

    private static final String ID_COLUMN = "ID";

    /**
     * getLanguages keeps columns whose names start with this prefix and strips "LANG_" from them,
     * so a column LANG_DE is reported as "DE".
     */
    private static final String LANG_COLUMN_PREFIX = "LANG";

    @Override
    public String getVersion() throws DataAccessException {
        PreparedStatement statement = null;
        try {
            Connection connection = ConnectionManager.getInstance().getConnection();
            String sql = "SELECT VALUE_PROPERTY FROM INFO";
            statement = connection.prepareStatement(sql);

            ResultSet resultSet = statement.executeQuery();
            // An empty INFO table yields "" rather than an error, and getVersionDate then fails
            // when parsing it. Only the first column of the first row is read.
            if (!resultSet.next()) {
                return "";
            }
            return resultSet.getString(1);
        } catch (Exception e) {
            throw new DataAccessException(e.getMessage(), e);
        } finally {
            ProductDataAccess.closeQuietly(statement);
        }
    }

    @Override
    public Date getVersionDate() throws DataAccessException {
        try {
            // Only ParseException is caught here, so a DataAccessException from getVersion passes
            // through unchanged.
            return Constants.DATE_FORMAT.parse(getVersion());
        } catch (ParseException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<String> getLanguages() throws DataAccessException {
        PreparedStatement statement = null;
        try {
            Connection connection = ConnectionManager.getInstance().getConnection();

            String sql = "select * from " + TABLE;
            statement = connection.prepareStatement(sql);
            ResultSet resultSet = statement.executeQuery();

            // Only the column metadata is used and no rows are read, so the language list comes
            // from the table's shape alone.
            ResultSetMetaData rsmd = resultSet.getMetaData();
            List<String> result = new ArrayList<String>();
            // JDBC column indexes are 1-based, so the loop covers 1 through getColumnCount().
            for (int index = 1; index < rsmd.getColumnCount() + 1; index++) {
                String columnName = rsmd.getColumnName(index);
                if (columnName.startsWith(LANG_COLUMN_PREFIX)) {
                    result.add(columnName.replace("LANG_", ""));
                }
            }
            return result;
        } catch (Exception e) {
            throw new DataAccessException(e.getMessage(), e);
        } finally {
            ProductDataAccess.closeQuietly(statement);
        }
    }

    @Override
    public LocalizedStrings getLanguageBundle(String lang) throws DataAccessException {
        // lang becomes part of a column name, so only identifier characters are allowed
        if (lang == null || !lang.matches("[A-Za-z0-9_]+")) {
            throw new DataAccessException("Invalid language: " + lang);
        }
        PreparedStatement statement = null;
        try {
            Connection connection = ConnectionManager.getInstance().getConnection();

            StringBuilder builder = new StringBuilder("select ").append(ID_COLUMN).append(", ");
            // For lang "EN" the query becomes "select ID, lang_RU, LANG_EN from languages". The
            // three columns are then read by position 1, 2 and 3.
            builder.append("lang_RU").append(", ").append(LANG_COLUMN_PREFIX).append("_").append(lang);
            builder.append(" from ").append(TABLE);
            String sql = builder.toString();
            statement = connection.prepareStatement(sql);
            ResultSet resultSet = statement.executeQuery();

            LocalizedStrings result = new LocalizedStrings();
            while (resultSet.next()) {
                String id = resultSet.getString(1);
                String langRu = resultSet.getString(2);
                String langOther = resultSet.getString(3);
                // A row with a blank ID adds nothing to labels but still adds to hints. In both
                // maps a repeated key keeps the value from the last row read.
                if (!CoreUtils.isBlank(id)) {
                    result.labels.put(id, langOther);
                }
                result.hints.put(langRu, langOther);
            }
            return result;
        } catch (Exception e) {
            throw new DataAccessException(e.getMessage(), e);
        } finally {
            ProductDataAccess.closeQuietly(statement);
        }
    }

}
