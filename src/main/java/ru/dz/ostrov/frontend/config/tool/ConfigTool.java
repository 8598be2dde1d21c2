package ru.dz.ostrov.frontend.config.tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.core.util.XmlSerializer;

/**
 * Утилита сохранения настроек.
 * Умеет читать и записывать конфиги разного рода используюя XML.
 * 
 * Пример использования:
    ConfigTool tool = new ConfigTool();
    tool.init( "./config.xml" ); //инициализируйтесь в начале работы
    String value = tool.getOption( "key1" ); //получить значение опции с ключом key1 без задания значения по умолчанию
    System.out.println( value );
    value = tool.getOption( "key2" );
    System.out.println( value );
    value = tool.getOption( "key2", "value2", "Новое описание опции\n\n\n" ); //добавить опцию, а также описание опции ключом key2
    System.out.println( value );
    value = tool.getOption( "key3" );
    System.out.println( value );
 */
public class ConfigTool {
    private static Log log = LogFactory.getLog( ConfigTool.class );

    /** кэш хранилище */
    private Map<String, Data> cache = new LinkedHashMap<String, ConfigTool.Data>();

    /** конвертер xml */
    private XmlSerializer<ConfigContainer> converter = new XmlSerializer<ConfigContainer>( ConfigContainer.class );

    /** путь к файлу опций */
    private String configFilePath;

    /**
     * When false, changes stay in memory only and saveConfigFile returns without touching the
     * file.
     */
    private boolean saveToFile = true;

    /**
     * Clears the cache even if the file is missing, so a new path starts empty. Options load in
     * file order; a repeated key keeps its first position but takes the last value.
     */
    public void init( String configFilePath ) throws Exception {
        this.configFilePath = configFilePath;
        File file = new File( configFilePath );
        cache.clear();

        //инициализируем кэш с настройками
        if( file.exists() ) {
            ConfigContainer config = converter.fromXml( new FileInputStream( file ) );
            List<OptionContainer> optionList = config.getOptions();
            for( OptionContainer option : optionList ) {
                cache.put( option.getKey(), new Data( option.getDescription(), option.getValue() ) );
            }
        }
    }

    public boolean isSaveToFile() {
        return saveToFile;
    }

    public void setSaveToFile( boolean saveToFile ) {
        this.saveToFile = saveToFile;
    }

    /**
     * Получить значение опции по ключу.
     * 
     * @param key
     *            ключ опции
     * @return <code>null</code> в случае отсутствия данных по опции или значение опции соответственно.
     */
    public String getOption( String key ) {
        //если опции с таким ключом нет - возвращаем null
        if( !checkExist( key ) ) {
            return null;
        }

        Data data = cache.get( key );
        if( data != null ) {
            return data.getValue();
        }

        return null;
    }

    /**
     * @param key
     *            ключ опции
     * @return признак существования опции по заданному ключу.
     *         Возвращает <code>true</code> опция существует.
     */
    public boolean checkExist( String key ) {
        return cache.containsKey( key );
    }

    /**
     * Записать значение в опцию по заданному ключу.
     * 
     * @param key
     *            ключ опции
     * @param value
     *            значение опции
     * @throws Exception
     *             если произошла ошибка при записи данных.
     */
    public void setOption( String key, String value ) throws Exception {
        if( !checkExist( key ) ) {
            // A new key is created with no description, and createOption saves it.
            createOption( key, value, null );
            return;
        }

        // The entry is changed in place, so its description and its place in the file are kept.
        Data old = cache.get( key );
        old.setValue( value );
        saveConfigFile();
    }

    public void createOption( String key, String value, String description ) throws Exception {
        // Only for new keys; change existing ones through setOption.
        if( checkExist( key ) ) {
            throw new IllegalArgumentException( "option by key " + key + " already exist" );
        }

        cache.put( key, new Data( description, value ) );
        saveConfigFile();
    }

    /**
     * Получить значение опции по ключу.
     * Если записи по ключу не существует -
     * значение будет сохранено в выбранный ранее файл опций и будет возвращено как значение по умолчанию.
     * 
     * @param key
     *            ключ опции
     * @param defaultValue
     *            значение опции по умолчанию
     * @param description
     *            описание опции
     * @return значение опции или значение по умолчанию, если опции не было
     */
    public String getOption( String key, String defaultValue, String description ) {
        // A stored null value counts as absent here, so createOption then throws for the existing
        // key. Creation and save errors are only logged and the default is still returned.
        String out = getOption( key );
        if( out == null ) {
            out = defaultValue;

            try {
                createOption( key, defaultValue, description );
            }
            catch( Exception e ) {
                log.error( e.getMessage(), e );
            }
        }

        return out;
    }

    /**
     * записывает изменения в файл опций
     * 
     * @throws Exception
     */
    public void saveConfigFile() throws Exception {
        if( !saveToFile ) { return; }

        // Written in cache order: options from the file first, then keys added since.
        List<OptionContainer> optionList = new ArrayList<OptionContainer>();
        for( String key : cache.keySet() ) {
            Data data = cache.get( key );

            String value = data.getValue();
            String description = data.getDescription();

            optionList.add( new OptionContainer( key, value, description ) );
        }

        String xmlString = converter.toXml( new ConfigContainer( optionList ) );

        FileOutputStream outputStream = null;

        try {
            //проверяем на существование файла
            File file = new File( configFilePath );
            if( !file.exists() ) {
                // getParentFile is null for a bare name such as "config.xml", so no directories
                // are made then.
                File parent = file.getParentFile();
                if( parent != null ) {
                    parent.mkdirs();
                }
                file.createNewFile();
            }

            //записываем в поток файла
            outputStream = new FileOutputStream( configFilePath );
            // Encoded as UTF-8 whatever the platform default is.
            outputStream.write( xmlString.getBytes( "UTF-8" ) );
        }
        finally {
            // Close errors are only logged; write errors reach the caller.
            if( null != outputStream ) {
                try {
                    outputStream.close();
                }
                catch( Exception e ) {
                    log.error( e.getMessage(), e );
                }

            }
        }
    }

    public static void main( String[] args ) throws Exception {
        ConfigTool tool = new ConfigTool();
        tool.init( "./config.xml" );

        String value = tool.getOption( "key1" );
        System.out.println( value );

        value = tool.getOption( "key2" );
        System.out.println( value );

        value = tool.getOption( "key2", "value2", "Новое описание опции\n\n\n" );
        System.out.println( value );

        value = tool.getOption( "key3" );
        System.out.println( value );
    }

    private class Data {
        private String value;
        private String description;

        private Data() {
            super();
        }

        private Data( String value ) {
            this.value = value;
        }

        /**
         * Argument order is description first, then value.
         */
        private Data( String description, String value ) {
            this.description = description;
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue( String value ) {
            this.value = value;
        }

        public String getDescription() {
            return description;
        }

    }

}
