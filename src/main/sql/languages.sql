-- UI strings: message key, Russian text, English text (one INSERT per key).
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('Main.tabs.select', 'Подбор', 'Selection');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('Main.tabs.calc', 'Расчет', 'Calculation');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('Main.tabs.kit', 'Комплекты', 'Kits');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('Global.appOpenError', 'Ошибка запуска программы', 'The program could not be started');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('Global.costRequest', 'по запросу', 'on request');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('Global.current', 'Ток', 'Ток');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('Global.amount', 'Количество', 'Quantity');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('Global.dbError', 'Ошибка базы данных', 'Database error');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('Global.errorOpenFile', 'Не удалось открыть файл', 'The file could not be opened');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('Global.folderAccessDenied', 'Нет доступа к папке', 'Access to the folder is denied');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('Global.mb', 'МБ', 'MB');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('Dialogs.aboutDb', 'База данных от %s', 'Database of %s');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('Dialogs.confirmQuestion', 'Вы уверены?', 'Are you sure?');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('Dialogs.error', 'Ошибка', 'Error');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('Dialogs.error1', 'Ошибка', 'Error');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('Dialogs.warning', 'Предупреждение', 'Warning');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ConfirmDialog.this.title', 'Подтверждение', 'Confirmation');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ConfirmDialog.okButton.text', 'ОК', 'OK');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ConfirmDialog.cancelButton.text', 'Отмена', 'Cancel');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ConfirmDialog.jLabel1.text', 'Вы уверены?', 'Are you sure?');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('WaitDialog.this.title', 'Подождите', 'Please wait');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('WaitDialog.jLabel1.text', 'Загрузка данных...', 'Loading data...');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('MenuPanel.infoLabel.text', 'О программе', 'About');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('MenuPanel.helpLabel.text', 'Справка', 'Help');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('MenuPanel.configLabel1.text', 'Настройки', 'Settings');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('MenuPanelController.default', 'Поиск модели', 'Find a model');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.jLabel3.toolTipText', 'Компрессорные агрегаты', 'Compressor units');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.jLabel4.toolTipText', 'Многокомпрессорные агрегаты', 'Multi-compressor units');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.jLabel5.toolTipText', 'Двухтемпературные агрегаты', 'Dual-temperature units');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.jLabel2.toolTipText', 'Компрессорно-конденсаторные агрегаты с воздушным охлаждением конденсатора', 'Condensing units with air-cooled condenser');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.jLabel1.toolTipText', 'Компрессорно-конденсаторные агрегаты с водяным охлаждением конденсатора', 'Condensing units with water-cooled condenser');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('MenuChoiceSerial.jLabel1.toolTipText', 'Герметичные поршневые компрессоры', 'Hermetic reciprocating compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('MenuChoiceSerial.jLabel2.toolTipText', 'Спиральные компрессоры', 'Scroll compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('MenuChoiceSerial.jLabel3.toolTipText', 'Полугерметичные поршневые компрессоры', 'Semi-hermetic reciprocating compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('MenuChoiceSerial.jLabel4.toolTipText', 'Винтовые компрессоры', 'Screw compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('MenuChoiceSerial.type3.toolTipText', 'Льдоаккумуляторы', 'Ice banks');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('MenuChoiceSerial.type5.toolTipText', 'Гидромодули', 'Hydraulic modules');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('MenuChoiceSerial.type6.toolTipText', 'Конденсаторы воздушного охлаждения', 'Air-cooled condensers');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('MenuChoiceSerial.type7.toolTipText', 'Шкафы управления', 'Control cabinets');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CoolingWaterPanel.jLabel3.toolTipText', 'Чиллеры', 'Chillers');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CoolingWaterPanel.jLabel1.toolTipText', 'Чиллеры с воздушным охлаждением конденсатора', 'Chillers with air-cooled condenser');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CoolingWaterPanel.jLabel2.toolTipText', 'Чиллеры с водяным охлаждением конденсатора', 'Chillers with water-cooled condenser');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.aps.toolTipText', 'Компрессорный агрегат со спиральными компрессорами', 'Compressor unit with scroll compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.aph.toolTipText', 'Компрессорный агрегат с герметичными поршневыми компрессорами', 'Compressor unit with hermetic reciprocating compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.ape.toolTipText', 'Компрессорный агрегат с полугерметичными поршневыми компрессорами', 'Compressor unit with semi-hermetic reciprocating compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.apv.toolTipText', 'Компрессорный агрегат с винтовыми компрессорами', 'Compressor unit with screw compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.ams.toolTipText', 'Многокомпрессорный агрегат со спиральными компрессорами', 'Multi-compressor unit with scroll compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.amh.toolTipText', 'Многокомпрессорный агрегат с герметичными поршневыми компрессорами', 'Multi-compressor unit with hermetic reciprocating compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.ame.toolTipText', 'Многокомпрессорный агрегат с полугерметичными поршневыми компрессорами', 'Multi-compressor unit with semi-hermetic reciprocating compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.amv.toolTipText', 'Многокомпрессорный агрегат с винтовыми компрессорами', 'Multi-compressor unit with screw compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.aks.toolTipText', 'Компрессорно-конденсаторный агрегат с воздушным охлаждением со спиральными компрессорами', 'Air-cooled condensing unit with scroll compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.akh.toolTipText', 'Компрессорно-конденсаторный агрегат с воздушным охлаждением с герметичными поршневыми компрессорами', 'Air-cooled condensing unit with hermetic reciprocating compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.ake.toolTipText', 'Компрессорно-конденсаторный агрегат с воздушным охлаждением с полугерметичными поршневыми компрессорами', 'Air-cooled condensing unit with semi-hermetic reciprocating compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.akv.toolTipText', 'Компрессорно-конденсаторный агрегат с воздушным охлаждением с винтовыми компрессорами', 'Air-cooled condensing unit with screw compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.abs.toolTipText', 'Компрессорно-конденсаторный агрегат с водяным охлаждением со спиральными компрессорами', 'Water-cooled condensing unit with scroll compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.abh.toolTipText', 'Компрессорно-конденсаторный агрегат с водяным охлаждением с герметичными поршневыми компрессорами', 'Water-cooled condensing unit with hermetic reciprocating compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.abe.toolTipText', 'Компрессорно-конденсаторный агрегат с водяным охлаждением с полугерметичными поршневыми компрессорами', 'Water-cooled condensing unit with semi-hermetic reciprocating compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.abv.toolTipText', 'Компрессорно-конденсаторный агрегат с водяным охлаждением с винтовыми компрессорами', 'Water-cooled condensing unit with screw compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.ams_s.toolTipText', 'Двухтемпературный агрегат со спиральными компрессорами', 'Dual-temperature unit with scroll compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AggregateSerialPanel.ame_s.toolTipText', 'Двухтемпературный агрегат с полугерметичными поршневыми компрессорами', 'Dual-temperature unit with semi-hermetic reciprocating compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CoolingWaterPanel.cps.toolTipText', 'Чиллер с выносным конденсатором со спиральными компрессорами', 'Chiller with remote condenser with scroll compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CoolingWaterPanel.cph.toolTipText', 'Чиллер с выносным конденсатором с герметичными поршневыми компрессорами', 'Chiller with remote condenser with hermetic reciprocating compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CoolingWaterPanel.cpe.toolTipText', 'Чиллер с выносным конденсатором с полугерметичными поршневыми компрессорами', 'Chiller with remote condenser with semi-hermetic reciprocating compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CoolingWaterPanel.cpv.toolTipText', 'Чиллер с выносным конденсатором с винтовыми компрессорами', 'Chiller with remote condenser with screw compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CoolingWaterPanel.cks.toolTipText', 'Чиллер с воздушным охлаждением конденсатора со спиральными компрессорами', 'Chiller with air-cooled condenser with scroll compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CoolingWaterPanel.ckh.toolTipText', 'Чиллер с воздушным охлаждением конденсатора с герметичными поршневыми компрессорами', 'Chiller with air-cooled condenser with hermetic reciprocating compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CoolingWaterPanel.cke.toolTipText', 'Чиллер с воздушным охлаждением конденсатора с полугерметичными поршневыми компрессорами', 'Chiller with air-cooled condenser with semi-hermetic reciprocating compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CoolingWaterPanel.ckv.toolTipText', 'Чиллер с воздушным охлаждением конденсатора с винтовыми компрессорами', 'Chiller with air-cooled condenser with screw compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CoolingWaterPanel.cbs.toolTipText', 'Чиллер с водяным охлаждением конденсатора со спиральными компрессорами', 'Chiller with water-cooled condenser with scroll compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CoolingWaterPanel.cbh.toolTipText', 'Чиллер с водяным охлаждением конденсатора с герметичными поршневыми компрессорами', 'Chiller with water-cooled condenser with hermetic reciprocating compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CoolingWaterPanel.cbe.toolTipText', 'Чиллер с водяным охлаждением конденсатора с полугерметичными поршневыми компрессорами', 'Chiller with water-cooled condenser with semi-hermetic reciprocating compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CoolingWaterPanel.cbv.toolTipText', 'Чиллер с водяным охлаждением конденсатора с винтовыми компрессорами', 'Chiller with water-cooled condenser with screw compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('IceAccumulatorsSerialPanel.ikh.toolTipText', 'Льдоаккумулятор с холодильной машиной на герметичных компрессорах', 'Ice bank with a refrigerating machine on hermetic compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('IceAccumulatorsSerialPanel.ike.toolTipText', 'Льдоаккумулятор с холодильной машиной на полугерметичных компрессорах', 'Ice bank with a refrigerating machine on semi-hermetic compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('IceAccumulatorsSerialPanel.ib_ct.toolTipText', 'Бак-аккумулятор льда с полиэтиленовыми трубками', 'Ice storage tank with polyethylene tubes');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('IceAccumulatorsSerialPanel.ib_rt.toolTipText', 'Бак-аккумулятор льда со стальными трубками', 'Ice storage tank with steel tubes');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('IceAccumulatorsSerialPanel.is.toolTipText', 'Льдоаккумулятор с испарительными секциями', 'Ice bank with evaporator sections');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('IceAccumulatorsSerialPanel.is_f.toolTipText', 'Льдоаккумулятор с панельными испарителями', 'Ice bank with panel evaporators');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('BlocksSerialPanel.rv.toolTipText', 'Жидкостные ресиверы вертикальные', 'Vertical liquid receivers');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('BlocksSerialPanel.rh.toolTipText', 'Жидкостные ресиверы горизонтальные', 'Horizontal liquid receivers');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PumpsPanel.aho.toolTipText', 'Гидромодуль открытого типа', 'Open-type hydraulic module');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PumpsPanel.ahc.toolTipText', 'Гидромодуль закрытого типа', 'Closed-type hydraulic module');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('RefrigeratorsPanel.crs.toolTipText', 'Конденсаторы воздушного охлаждения', 'Air-cooled condensers');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CabinetsPanel.eak.toolTipText', 'Шкаф управления компрессорным агрегатом', 'Compressor unit control cabinet');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CabinetsPanel.eap.toolTipText', 'Шкаф управления компрессорным агрегатом с частотным регулированием', 'Compressor unit control cabinet with frequency control');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CabinetsPanel.eam_es.toolTipText', 'Шкаф управления двухтемпературным агрегатом', 'Dual-temperature unit control cabinet');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CabinetsPanel.eam_v.toolTipText', 'Шкаф управления многокомпрессорным агрегатом с частотным регулированием', 'Multi-compressor unit control cabinet with frequency control');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CabinetsPanel.exc.toolTipText', 'Шкаф управления холодильной установкой', 'Refrigerating plant control cabinet');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CabinetsPanel.eib.toolTipText', 'Шкаф управления льдоаккумулятором', 'Ice bank control cabinet');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CabinetsPanel.ebo.toolTipText', 'Шкаф управления воздухоохладителем', 'Air cooler control cabinet');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CabinetsPanel.ebo_ffc.toolTipText', 'Блок управления вентиляторами воздухоохладителя', 'Air cooler fan control unit');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CabinetsPanel.ekb_m.toolTipText', 'Блок управления вентиляторами конденсатора', 'Condenser fan control unit');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CabinetsPanel.ekb_s.toolTipText', 'Блок ступенчатого управления вентиляторами конденсатора', 'Condenser fan step control unit');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CabinetsPanel.eeb.toolTipText', 'Электрический щит компрессора', 'Compressor electrical panel');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('BluePanel.jLabel2.text', 'Холодопроизводительность, кВт', 'Cooling capacity, kW');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('BluePanel.jLabel5.text', 'Аккумулирующая способность, кг льда', 'Storage capacity, kg of ice');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('BluePanel.jLabel6.text', 'Время намораживания льда, ч', 'Ice build-up time, h');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('BluePanel.jLabel7.text', 'Аккумулирующая способность, кВт*ч', 'Storage capacity, kWh');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('BluePanel.jLabel8.text', 'Расход хладоносителя, м3/ч', 'Coolant flow, m3/h');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('BluePanel.jLabel9.text', 'Напор насоса, м', 'Pump head, m');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('BluePanel.jLabel10.text', 'Производительность конденсатора, кВт', 'Condenser capacity, kW');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('BluePanel.jLabel11.text', 'Объем жидкостного ресивера, л', 'Liquid receiver volume, l');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('BluePanel.jLabel12.text', 'значение', 'value');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('BluePanel.jLabel13.text', 'отклонение, %', 'deviation, %');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('SelectOptionsPanel.jLabel2.text', 'Холодопроизводительность, кВт', 'Cooling capacity, kW');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CountsPanel.jLabel1.text', 'Количество компрессоров', 'Number of compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CountsPanel.jLabel2.text', 'Среднетемпературные компрессоры', 'Medium-temperature compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CountsPanel.jLabel3.text', 'Низкотемпературные компрессоры', 'Low-temperature compressors');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CountsPanel.jLabel5.text', 'Общее количество насосов', 'Total number of pumps');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CountsPanel.jLabel6.text', 'Количество рабочих насосов', 'Number of duty pumps');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OptionsPanel.jLabel5.text', 'Температура', 'Temperature level');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OptionsPanel.jLabel6.text', 'Хладагент', 'Refrigerant');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OptionsPanel.jRadioButton1.text', 'L (низкая)', 'L (low)');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OptionsPanel.jRadioButton2.text', 'M (средняя)', 'M (medium)');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OptionsPanel.jRadioButton3.text', 'H (высокая)', 'H (high)');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('TemperaturePanel.jLabel6.text', 'Температура хладоносителя', 'Coolant temperature level');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OrangePanel.jLabel7.text', 'Хладоноситель', 'Coolant');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ParametersController.labelPanel1', 'Среднетемпературный уровень', 'Medium temperature level');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ParametersController.labelPanel2', 'Низкотемпературный уровень', 'Low temperature level');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('NumberTextField.other.text', 'Допускаются только цифры', 'Only digits are allowed');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('YellowPanel.jLabel26.text', 'м', 'm');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('YellowPanel.jLabel40.text', 'кВт*ч', 'kWh');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ModelPanel.jLabel1.text', 'Модель', 'Model');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.searchDefault', 'Поиск по модели', 'Search by model');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.0', 'Модель', 'Model');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.7', 'Холодопроизводительность (СТ), кВт', 'Cooling capacity (MT), kW');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.8', 'Холодопроизводительность (НТ), кВт', 'Cooling capacity (LT), kW');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.9', 'Потребляемая мощность (СТ), кВт', 'Power input (MT), kW');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.10', 'Потребляемая мощность (НТ), кВт', 'Power input (LT), kW');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.16', 'Потребляемая мощность, кВт', 'Power input, kW');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.23', 'Аккумулирующая способность, кВт*ч', 'Storage capacity, kWh');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.33', 'Расход хладоносителя, м3/ч', 'Coolant flow, m3/h');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.40', 'Производительность конденсатора, кВт', 'Condenser capacity, kW');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.41', 'Уровень звукового давления, дБ(А)', 'Sound pressure level, dB(A)');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.56', 'Количество каналов управления вентиляторами', 'Number of fan control channels');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.57', 'Ток одного канала управления вентилятора, А', 'Current of one fan control channel, A');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.58', 'Ток автомата защиты ТЭНов оттайки, А', 'Defrost heater circuit breaker current, A');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.63', 'Количество каналов управления', 'Number of control channels');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.79', 'Ток автомата защиты воздуходувки, А', 'Blower circuit breaker current, A');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.80', 'Количество испарительных секций', 'Number of evaporator sections');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.85', 'Ток контактора / автомата защиты компрессора, А', 'Compressor contactor / circuit breaker current, A');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.86', 'Вентиляторы конденсатора: каналы / ток, А', 'Condenser fans: channels / current, A');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.87', 'Вентиляторы воздухоохладителя: каналы / ток, А', 'Air cooler fans: channels / current, A');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.94', 'Вентиляторы конденсатора: каналы / ток, А', 'Condenser fans: channels / current, A');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.100', 'Ток автомата защиты компрессора, А', 'Compressor circuit breaker current, A');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.102', 'Действия', 'Actions');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.104', 'Блок управления', 'Control unit');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.105', 'СТ компрессор: контактор / автомат, А', 'MT compressor: contactor / breaker, A');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.106', 'НТ компрессор: контактор / автомат, А', 'LT compressor: contactor / breaker, A');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.107', 'Вентиляторы конденсатора: каналы / ток, А', 'Condenser fans: channels / current, A');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('ResultSearchPanelController.112', 'Ток контактора компрессора, А', 'Compressor contactor current, A');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('KitPanelController.table.cost', 'Стоимость, €', 'Cost, €');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CalculationMainController.menuHelper', 'Выбор модели', 'Model choice');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CalculationMainController.specificationCollapseHelper', 'Технические характеристики', 'Specifications');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CalculationMainController.optionsCollapseHelper', 'Опции', 'Options');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CalculationMainController.additionalAccessoriesCollapseHelper', 'Дополнительное оборудование', 'Additional equipment');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CalculationMainController.schemePanelCollapseHelper', 'Структурная схема', 'Structural scheme');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CalculationMainController.documentsCollapseHelper', 'Документация', 'Documentation');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CalculationMainController.chooser', 'Сохранить', 'Save');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OptionsPanelHelper.options', 'Опции:', 'Options:');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OptionsPanelHelper.optionsChanged', 'Опции продукта изменились', 'The product options have changed');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OptionsPanelHelper.additionalOptions', 'Дополнительное оборудование:', 'Additional equipment:');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OptionsPanelHelper.additionalOptionsChanged', 'Дополнительное оборудование изменилось', 'The additional equipment has changed');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OptionsPanelHelper.tooltipStart', 'Для выбора опции', 'To choose option');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OptionsPanelHelper.need', 'необходимо:', 'you need to:');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OptionsPanelHelper.on', 'включить', 'select');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OptionsPanelHelper.off', 'выключить', 'deselect');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AddingKitPanel.addLabel.text', 'Добавить в комплект', 'Add to kit');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AddingKitPanel.updateKit.text', 'Обновить', 'Update');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('AddingKitPanelController.addLabel2', 'Добавлено в комплект', 'Added to kit');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CloudePanel.jLabel1.text', 'Добавлено в комплект', 'Added to the kit');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CloudePanel.kitLabel.text', 'в комплект', 'to the kit');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CloudePanel.jLabel2.text', 'или', 'or');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CloudePanel.calcLabel.text', 'в расчёт', 'calculate');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('CloudePanel.jLabel3.text', 'Перейти', 'Go');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.0', 'Температура окружающей среды', 'Ambient temperature');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.1', 'Холодопроизводительность (СТ)', 'Cooling capacity (MT)');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.2', 'Холодопроизводительность (НТ)', 'Cooling capacity (LT)');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.3', 'Потребляемая мощность (СТ)', 'Power input (MT)');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.4', 'Потребляемая мощность (НТ)', 'Power input (LT)');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.5', 'Время намораживания льда', 'Ice build-up time');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.6', 'Холодопроизводительность', 'Cooling capacity');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.7', 'Хладоноситель', 'Coolant');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.10', 'Расход хладоносителя', 'Coolant flow');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.11', 'м3/ч', 'm3/h');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.12', 'Напор насоса', 'Pump head');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.14', 'Хладоноситель', 'Coolant');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.15', 'Производительность конденсатора', 'Condenser capacity');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.16', 'кВт', 'kW');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.17', 'Потребляемая мощность', 'Power input');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.19', 'Температура нагнетания', 'Discharge temperature');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.20', 'Расстояние от источника шума', 'Distance from the noise source');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.22', 'Уровень звукового давления', 'Sound pressure level');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.23', 'дБ(А)', 'dB(A)');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.24', 'Объем жидкостного ресивера', 'Liquid receiver volume');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.25', '<sub>QF</sub>', '<sub>QF</sub>');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.26', 'Ток автомата защиты компрессора', 'Compressor circuit breaker current');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.27', '<sub>ТЭН</sub>', '<sub>H</sub>');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.28', 'Ток автомата защиты ТЭНов оттайки', 'Defrost heater circuit breaker current');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.29', 'Количество каналов управления', 'Number of control channels');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.30', 'шт.', 'pcs');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.31', '<sub>ВК</sub>', '<sub>CF</sub>');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.32', 'Количество каналов управления вентиляторами конденсатора', 'Number of condenser fan control channels');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.34', 'Ток канала управления вентилятора конденсатора', 'Condenser fan control channel current');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.35', 'Количество испарительных секций', 'Number of evaporator sections');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.37', 'Ток автомата защиты двигателя воздуходувки', 'Blower motor circuit breaker current');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.38', '<sub>В</sub>', '<sub>B</sub>');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.43', '<sub>KM</sub>', '<sub>KM</sub>');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.44', 'Ток контактора компрессора', 'Compressor contactor current');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.46', 'Ток автомата защиты компрессора', 'Compressor circuit breaker current');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.51', '<sub>KM СТ</sub>', '<sub>KM MT</sub>');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.52', 'Ток контактора СТ компрессора', 'MT compressor contactor current');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.53', '<sub>QF СТ</sub>', '<sub>QF MT</sub>');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.54', 'Ток автомата защиты СТ компрессора', 'MT compressor circuit breaker current');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.55', '<sub>KM НТ</sub>', '<sub>KM LT</sub>');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.56', 'Ток контактора НТ компрессора', 'LT compressor contactor current');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.57', '<sub>QF НТ</sub>', '<sub>QF LT</sub>');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.58', 'Ток автомата защиты НТ компрессора', 'LT compressor circuit breaker current');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.59', 'Аккумулирующая способность', 'Storage capacity');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.60', 'кг льда', 'kg of ice');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.63', '<sub>ВО</sub>', '<sub>AF</sub>');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.64', 'Количество каналов управления вентиляторами воздухоохладителя', 'Number of air cooler fan control channels');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.66', 'Ток канала управления вентилятора воздухоохладителя', 'Air cooler fan control channel current');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.72', 'Ток контактора компрессора', 'Compressor contactor current');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.73', 'Температура теплоносителя на выходе из конденсатора', 'Heat carrier temperature at condenser outlet');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.74', 'Температура теплоносителя на входе в конденсатор', 'Heat carrier temperature at condenser inlet');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.75', 'Теплоноситель', 'Heat carrier');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.76', 'Температура хладоносителя на входе в испаритель', 'Coolant temperature at evaporator inlet');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.77', 'Температура хладоносителя на выходе из испарителя', 'Coolant temperature at evaporator outlet');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.78', 'Температура конденсации', 'Condensing temperature');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.79', 'Переохлаждение', 'Subcooling');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.80', 'Перегрев', 'Superheat');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.81', 'Температура кипения', 'Evaporating temperature');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('OstrovUtil.82', 'Хладагент', 'Refrigerant');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.0', 'выносной', 'remote');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.2', 'Компрессорный агрегат', 'Compressor unit');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.12', 'Многокомпрессорный агрегат', 'Multi-compressor unit');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.22', 'Двухтемпературный агрегат', 'Dual-temperature unit');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.38', 'воздушного охлаждения', 'air-cooled');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.48', 'водяного охлаждения', 'water-cooled');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.54', 'Чиллер', 'Chiller');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.84', 'Льдоаккумулятор', 'Ice bank');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.94', 'Бак-аккумулятор льда', 'Ice storage tank');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.95', 'среднетемпературный и низкотемпературный', 'medium and low temperature');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.104', 'Льдоаккумулятор с испарительными секциями', 'Ice bank with evaporator sections');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.112', 'Льдоаккумулятор с панельными испарителями', 'Ice bank with panel evaporators');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.124', 'Жидкостный ресивер вертикальный', 'Vertical liquid receiver');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.132', 'Жидкостный ресивер горизонтальный', 'Horizontal liquid receiver');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.140', 'Гидромодуль', 'Hydraulic module');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.142', 'открытая', 'open');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.154', 'закрытая', 'closed');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.162', 'Конденсатор воздушного охлаждения', 'Air-cooled condenser');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.182', 'Шкаф управления компрессорным агрегатом', 'Compressor unit control cabinet');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.186', 'Шкаф управления многокомпрессорным агрегатом', 'Multi-compressor unit control cabinet');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.188', 'Шкаф управления холодильной установкой', 'Refrigerating plant control cabinet');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.190', 'Шкаф управления льдоаккумулятором', 'Ice bank control cabinet');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.192', 'Шкаф управления воздухоохладителем', 'Air cooler control cabinet');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.194', 'Шкаф управления воздухоохладителями', 'Air coolers control cabinet');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.196', 'Блок управления вентиляторами конденсатора', 'Condenser fan control unit');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.198', 'Блок ступенчатого управления вентиляторами конденсатора', 'Condenser fan step control unit');
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES ('PropertiesTooltipHelper.200', 'Электрический щит компрессора', 'Compressor electrical panel');

-- keys not covered above
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES
('InitStorageDialog.exitB.text', 'Отмена', 'Cancel'),
('AddingKitPopupContent.delKit.text', 'Удалить из комплекта', 'Remove from kit'),
('AddingKitPopupContentHelper.newComplect', 'Новый комплект', 'New kit'),
('ButtonsPanel.titleKitField.text', 'Название нового комплекта', 'New kit name'),
('ButtonsPanel.addKitButton.text', 'Создать комплект', 'Create kit'),
('ButtonsPanel.saveKitsButton.text', 'Сохранить', 'Save'),
('ButtonsPanel.downloadButton.text', 'Открыть', 'Open'),
('ButtonsPanel.createTKPButton.text', 'Создать ТКП', 'Create proposal'),
('ButtonsPanel.colButton.toolTipText', 'Скрыть отмеченные комплекты', 'Hide the checked kits'),
('ButtonsPanel.uncolButton.toolTipText', 'Показать отмеченные комплекты', 'Show the checked kits'),
('ButtonsPanel.delButton.toolTipText', 'Удалить отмеченные комплекты', 'Delete the checked kits'),
('ButtonsPanel.resetButton.toolTipText', 'Сбросить скидки в отмеченных комплектах', 'Reset discounts in the checked kits'),
('KitPanel.removeKit.toolTipText', 'Удалить комплект', 'Delete kit'),
('KitPanel.editKit.toolTipText', 'Переименовать комплект', 'Rename kit'),
('KitPanel.copyKit.toolTipText', 'Копировать комплект', 'Copy kit'),
('KitPanel.resetDiscount.toolTipText', 'Сбросить скидки', 'Reset discounts'),
('KitPanel.jLabel5.text', 'Итого:', 'Total:'),
('KitPanelController.deleteQuestion', 'Удалить комплект?', 'Delete the kit?'),
('KitPanelController.table.parameters', 'Параметры', 'Parameters'),
('KitPanelController.table.discount', 'Скидка, %', 'Discount, %'),
('KitController.move', 'Переместить в другой комплект', 'Move to another kit'),
('KitController.delete', 'Удалить из комплекта', 'Remove from kit'),
('KitController.copy', 'копия', 'copy'),
('KitController.deleteAllKitsQuestion', 'Удалить отмеченные комплекты?', 'Delete the checked kits?'),
('KitController.kitFilesExist', 'В папке уже есть файлы комплектов. Заменить их?', 'The folder already holds kit files. Replace them?'),
('KitController.kitNameExist', 'Комплект с таким названием уже есть', 'A kit with this name already exists'),
('KitController.kitSaveError', 'Не удалось сохранить комплекты', 'The kits could not be saved'),
('KitController.loadFileConfirm', 'Текущие комплекты будут заменены комплектами из файла. Продолжить?', 'The current kits will be replaced with the kits from the file. Continue?'),
('KitController.noKitsCheckedToSave', 'Отметьте хотя бы один комплект', 'Check at least one kit'),
('KitController.notSelectedKitsWarning', 'Неотмеченные комплекты не будут сохранены. Продолжить?', 'Unchecked kits will not be saved. Continue?'),
('KitController.noDocsCheckedToSave', 'Выберите хотя бы один формат или документ', 'Select at least one format or document'),
('KitController.selectedKits', 'Отмеченные комплекты', 'Checked kits'),
('SaveDialog.saveButton.text', 'Сохранить', 'Save'),
('RenameDialog.this.title', 'Переименование комплекта', 'Rename kit'),
('RenameDialog.jLabel1.text', 'Новое название:', 'New name:'),
('DocWriter.serial', 'Серия', 'Series'),
('SettingsDialog1.this.title', 'Настройки', 'Settings'),
('SettingsDialog1.updateLabel.text', 'Обновить', 'Updates'),
('SettingsDialog1.discountMapLabel.text', 'Карта скидок', 'Discount map'),
('SettingsDialog1.jCheckBox1.text', 'Проверять обновления автоматически', 'Check for updates automatically'),
('SettingsDialog1.checkUpdate.text', 'Проверить сейчас', 'Check now'),
('SettingsDialog1.jCheckBox2.text', 'Применять скидки по сериям', 'Apply discounts by series'),
('SettingsDialog1.jLabel3.text', 'Компрессорные агрегаты', 'Compressor units'),
('SettingsDialog1.jLabel44.text', 'Чиллеры', 'Chillers'),
('SettingsDialog1.jLabel48.text', 'Льдоаккумуляторы', 'Ice banks'),
('SettingsDialog1.jLabel85.text', 'Ресиверы', 'Receivers'),
('SettingsDialog1.jLabel90.text', 'Гидромодули', 'Hydraulic modules'),
('SettingsDialog1.jLabel99.text', 'Конденсаторы', 'Condensers'),
('SettingsDialog1.jLabel104.text', 'Шкафы управления', 'Control cabinets'),
('SettingsDialog1.jLabel127.text', 'Дополнительное оборудование', 'Additional equipment'),
('SettingsModuleController.update', 'Обновить', 'Updates'),
('SettingsModuleController.discount', 'Карта скидок', 'Discount map'),
('SettingsModuleController.wait', 'Проверка обновлений...', 'Checking for updates...'),
('SettingsModuleController.last', 'Установлена последняя версия', 'You have the latest version'),
('SettingsModuleController.inaccesible', 'Обновление уже выполняется', 'An update is already in progress'),
('AboutDialog.this.title', 'О программе', 'About'),
('AboutDialog.versionLabel1.text', 'Ostrov Select — подбор холодильного оборудования', 'Ostrov Select: refrigeration equipment selection'),
('AboutDialog.versionLabel2.text', 'Версия %s', 'Version %s'),
('AboutDialog.versionLabel3.text', '© %s. Все права защищены.', '© %s. All rights reserved.'),
('AboutDialog.versionValue2.text', 'Дата выпуска: %s', 'Release date: %s'),
('HelpDialog.this.title', 'Справка', 'Help'),
('UpdatesView.this.title', 'Доступные обновления', 'Available updates'),
('UpdatesView.downloadButton.text', 'Загрузить', 'Download'),
('UpdatesDialogController.selectUpdates', 'Выберите обновления для загрузки', 'Select the updates to download'),
('UpdateProgressView.this.title', 'Загрузка обновлений', 'Downloading updates'),
('UpdateProgressView.pauseButton.toolTipText', 'Приостановить или продолжить', 'Pause or resume'),
('UpdateProgressView.stopButton.toolTipText', 'Остановить', 'Stop'),
('UpdateProgressController.loadComplete', 'Загрузка завершена', 'Download complete'),
('UpdateProgressController.setupComplete', 'Обновления установлены.', 'The updates are installed.'),
('UpdateProgressController.needReload', 'Перезапустите программу, чтобы они вступили в силу.', 'Restart the program to apply them.'),
('UpdateProgressController.loadError', 'Не удалось загрузить обновления', 'The updates could not be downloaded'),
('UpdateProgressController.loadStop', 'Прервать загрузку обновлений?', 'Stop downloading the updates?'),
('Update.alwaysStarted', 'Обновление уже выполняется', 'An update is already in progress'),
('Update.ftpRefusedConnection', 'Сервер обновлений отклонил подключение', 'The update server refused the connection'),
('Update.ftpLoginError', 'Не удалось войти на сервер обновлений', 'Could not log in to the update server'),
('Update.checkErrorExt', 'Сервер обновлений не найден. Проверьте подключение к интернету.', 'The update server was not found. Check the Internet connection.'),
('HttpUpdateManager.6', 'Не удалось прочитать список обновлений', 'The list of updates could not be read');

INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES
('HelpDialog.helpPane.text', '<html><body style="font-family: sans-serif">'
 || '<h3>Ostrov Select</h3><p>Программа помогает подобрать холодильное оборудование из каталога, рассчитать цену изделия с опциями и собрать изделия в комплекты.</p>'
 || '<p><b>Подбор.</b> Слева выберите вид оборудования (компрессорные агрегаты, чиллеры, льдоаккумуляторы, ресиверы, гидромодули, конденсаторы, шкафы управления) и одну или несколько серий. Задайте нужные параметры: значение и допустимое отклонение в процентах. В таблице останутся подходящие модели. Щелчок по модели открывает её в расчёте, кнопка в последнем столбце добавляет её в комплект.</p>'
 || '<p><b>Расчёт.</b> Выберите серию и модель, отметьте опции и дополнительное оборудование. Программа показывает характеристики, структурную схему, документацию и цену с учётом скидки. Изделие можно добавить в комплект или обновить в комплекте, из которого оно открыто.</p>'
 || '<p><b>Комплекты.</b> Создавайте комплекты, меняйте количество и скидки, копируйте и переименовывайте их. Отмеченные комплекты можно сохранить в файл .ost и открыть позже, а кнопка «Создать ТКП» сохраняет в папку файлы комплектов, отчёт DOC и документацию изделий.</p>'
 || '<p><b>Строка состояния</b> вверху справа: поиск модели по названию, выбор языка, настройки (карта скидок по сериям и обновления каталога через интернет), справка и сведения о программе.</p>'
 || '</body></html>',
 '<html><body style="font-family: sans-serif">'
 || '<h3>Ostrov Select</h3><p>The program helps you select refrigeration equipment from the catalogue, price a product with its options and gather products into kits.</p>'
 || '<p><b>Selection.</b> On the left, choose the kind of equipment (compressor units, chillers, ice banks, receivers, hydraulic modules, condensers, control cabinets) and one or more series. Enter the parameters you need: a value and the allowed deviation in percent. The table keeps the models that fit. A click on a model opens it in the calculation, the button in the last column adds it to a kit.</p>'
 || '<p><b>Calculation.</b> Choose a series and a model, then tick options and additional equipment. The program shows the specifications, the structural scheme, the documentation and the price with the discount. The product can be added to a kit or updated in the kit it was opened from.</p>'
 || '<p><b>Kits.</b> Create kits, change quantities and discounts, copy and rename kits. Checked kits can be saved to an .ost file and opened later. The Create proposal button saves the kit files, a DOC report and the product documents to a folder.</p>'
 || '<p><b>The status bar</b> at the top right: find a model by name, switch the language, settings (discount map by series and catalogue updates over the Internet), help and information about the program.</p>'
 || '</body></html>');

-- property titles the code itself passes to Localization (PropertiesTooltipHelper), keyed by Russian text
INSERT INTO languages (ID, LANG_RU, LANG_EN) VALUES (NULL, 'Тип конденсатора', 'Condenser type');
