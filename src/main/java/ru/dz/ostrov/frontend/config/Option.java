package ru.dz.ostrov.frontend.config;

/**
 * Options of the configuration file: key, default value and description. {@link Config} writes
 * every option with its default when the file lacks it.
 *
 * The two-letter lower-case options are looked up by the first two letters of a serial title
 * (SerialCache); their default value is the description of that series.
 */
public enum Option {

    tab_index("0", "Открытая вкладка главного окна"),
    timer_delay("60000", "Задержка первого автосохранения комплектов, мс"),
    timer_period("60000", "Период автосохранения комплектов, мс"),
    path_for_save("", "Папка для сохранения документов"),
    ostCheckBoxSelected("true", "Сохранять файл комплектов (.ost)"),
    rtfCheckBoxSelected("true", "Сохранять документ (.doc)"),
    use_discount_map("false", "Использовать скидки по сериям"),
    updates_url("localhost:2121", "Адрес FTP-сервера обновлений"),
    updates_login("anonymous", "Имя пользователя FTP-сервера обновлений"),
    updates_pass("", "Пароль FTP-сервера обновлений"),
    updates_path("updates.xml", "Путь к описанию обновлений на FTP-сервере"),

    ab("Серия AB", "Описание серии AB"),
    ah("Серия AH", "Описание серии AH"),
    ak("Серия AK", "Описание серии AK"),
    am("Серия AM", "Описание серии AM"),
    ap("Серия AP", "Описание серии AP"),
    cb("Серия CB", "Описание серии CB"),
    ck("Серия CK", "Описание серии CK"),
    cp("Серия CP", "Описание серии CP"),
    cr("Серия CR", "Описание серии CR"),
    ea("Серия EA", "Описание серии EA"),
    eb("Серия EB", "Описание серии EB"),
    ee("Серия EE", "Описание серии EE"),
    ei("Серия EI", "Описание серии EI"),
    ek("Серия EK", "Описание серии EK"),
    ex("Серия EX", "Описание серии EX"),
    ib("Серия IB", "Описание серии IB"),
    ik("Серия IK", "Описание серии IK"),
    is("Серия IS", "Описание серии IS"),
    ka("Серия KA", "Описание серии KA"),
    rh("Серия RH", "Описание серии RH"),
    rv("Серия RV", "Описание серии RV");

    private final String defaultValue;
    private final String description;

    private Option(String defaultValue, String description) {
        this.defaultValue = defaultValue;
        this.description = description;
    }

    /**
     * @return key of the option in the configuration file, the constant's name
     */
    public String getKey() {
        return name();
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDescription() {
        return description;
    }
}
