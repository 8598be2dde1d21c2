package ru.dz.ostrov.frontend.config;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.config.tool.ConfigTool;
import ru.dz.ostrov.frontend.core.util.CoreUtils;
import ru.dz.ostrov.frontend.dataaccess.Constants;

/**
 * Singleton class for reading data from configuration file
 */
public class Config {

    /**
     * @see #getInstance() 
     */
    private Config(String configPath) {
        // Any failure below is only logged; the object is still built, and getInstance returns it.
        try {
            configTool.init(configPath);
            
            // Per setSaveToFile, changes made while it is false are not flushed; saveConfigFile at
            // the end writes once. A failure before saving is re-enabled leaves it off for this
            // instance.
            setSaveToFile(false);
            
            for (Option op : Option.values()) {
                configTool.getOption(op.getKey(), op.getDefaultValue(), op.getDescription());
            }
            
            setSaveToFile(true);
            
            createDefaultUpdateOptions();
            
            saveConfigFile();
        } catch (Exception ex) {
            log.error("error init", ex);
        }
    }

    /**
     * Flag for save to file after change config parameters. If flag is true new config parameters
     * is flush to file. Otherwise save is not produce. 
     * @param saveToFile flag for save to file after change config parameters. 
     */
    public void setSaveToFile(boolean saveToFile) {
        configTool.setSaveToFile(saveToFile);
    }

    /**
     * Object for access to configuration options 
     */
    ConfigTool configTool = new ConfigTool();
    
    private static Log log = LogFactory.getLog(Config.class);

    private static Config instance;
    
    /**
     * Returns the shared {@link Config}, created on first call from ../../data/config.xml
     * @return Instance of {@link Config}
     */
    public static synchronized Config getInstance() {
        // Synchronized, so concurrent first calls create only one instance.
        if (instance == null) {
            instance = new Config("../../data/config.xml");
        }
        return instance;
    }

    public void saveConfigFile() throws Exception {
        configTool.saveConfigFile();
    }
    
    /**
     * Get string value by option name from configuration file  
     * @param op option for search in configuration file
     * @return  string value if value present otherwise return defaultValue
     */
    public String getString(Option op) {
        if (op == null) {
            throw new IllegalArgumentException("Option is null");
        }
        return configTool.getOption(op.getKey(), op.getDefaultValue(), op.getDescription());
    }

    public String getString(String op, String defValue, String desc) {
        return configTool.getOption(op, defValue, desc);
    }

    /**
     * Get integer value by option name from configuration file  
     * @param op option for search in configuration file
     * @return integer value if value present otherwise return defaultValue
     */
    public int getInt(Option op) {
        // Throws NumberFormatException when the stored text is not a decimal int.
        return Integer.parseInt(getString(op));
    }
    
    /**
     * Get boolean value by option name from configuration file  
     * @param op option for search in configuration file
     * @return boolean value if value present otherwise return defaultValue
     */
    public boolean getBoolean(Option op) {
        // Only "true", in any letter case, gives true; null or any other text gives false.
        return Boolean.parseBoolean(getString(op));
    }

    /**
     * Sets option value by option name in configuration file  
     * @param op option for modify in configuration file
     * @param value new value, stored as its string form or null
     */
    public void setValue(String op, Object value) {
        if (op == null) {
            throw new IllegalArgumentException("Option is null");
        }
        try {
            // Failures are logged, not thrown, and a null value is passed on as null.
            configTool.setOption(op, value == null ? null : String.valueOf(value));
        } catch (Exception ex) {
            log.error("error save", ex);
        }
    }

    public void setValue(Option op, Object value) {
        if (op == null) {
            throw new IllegalArgumentException("Option is null");
        }
        try {
            configTool.setOption(op.getKey(), value == null ? null : String.valueOf(value));
        } catch (Exception ex) {
            log.error("error save", ex);
        }
    }

    /**
     * The keys are handled in order; a failure on system-update skips data-update.
     */
    public void createDefaultUpdateOptions() throws Exception {
        try {
            setDefaultUpdateOption("system-update", Constants.DATE_TIME_FORMAT.parse("22.05.2012 09:50:00"));
            setDefaultUpdateOption("data-update", Constants.DATE_TIME_FORMAT.parse("24.01.2012 18:00:00"));
        } catch (Exception ex) {
            log.error("error create default update option config", ex);
        }
    }
    
    /**
     * Stored under "update:" + key. A missing key is created and a blank value is replaced.
     * Otherwise the stored time is rewritten to dt only when it is not later than dt, so a newer
     * stored time is kept. An unparseable stored value throws.
     */
    private void setDefaultUpdateOption(String key, Date dt) throws Exception {
        if (configTool.checkExist(Constants.UPDATE_PREFIX + key)) {
            String v = configTool.getOption(Constants.UPDATE_PREFIX + key);
            if (!CoreUtils.isBlank(v)) {
                Date rd = Constants.DATE_TIME_FORMAT.parse(v);
                // отрабатываем только для более новых настроек (пересоздаем только новые данные)
                if (!dt.before(rd)) {
                    configTool.setOption(Constants.UPDATE_PREFIX + key, Constants.DATE_TIME_FORMAT.format(dt));
                }
            } else {
                configTool.setOption(Constants.UPDATE_PREFIX + key, Constants.DATE_TIME_FORMAT.format(dt));
            }
        } else {
            configTool.createOption(Constants.UPDATE_PREFIX + key, Constants.DATE_TIME_FORMAT.format(dt), "");
        }
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Needs the config path as the first argument, and builds a separate Config rather than
        // the shared instance.
        if (args == null || args.length < 1 || args[0] == null) {
            throw new IllegalArgumentException(Arrays.toString(args));
        }
        System.out.println("create config file by path " + new File(args[0]).getAbsolutePath());
        new Config(args[0]);
    }
}
