/*
 * Shared constants, held as implicitly public static final fields of an interface: version and
 * release data, date formats, file-system paths relative to the working directory, embedded Derby
 * JDBC settings, update and backup locations, product codes, user-visible labels, map keys and the
 * list of refrigerant names.
 */
package ru.dz.ostrov.frontend.dataaccess;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public interface Constants {

	String VERSION = "1.1";
	String YEAR = "2012";

	/**
	 * Evaluated once, when the interface is initialized. The month argument of GregorianCalendar
	 * counts from zero.
	 */
	Date RELEASE_DATE = new GregorianCalendar(2012, 5, 20).getTime();
	SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");

	String STATUS_COMPLETE = "complete";
	int PERIOD_DAYS = 30;

	/**
	 * Logging layout pattern: time of day, the level left-aligned in five characters, the last
	 * segment of the logger name in brackets, the message, then a line separator.
	 */
	String LOG_PATTERN = "%d{ABSOLUTE} %-5p [%c{1}] %m%n";

	String DEFAULT_DIR = "./default";

	/**
	 * Every path below is relative to the process working directory, so starting from another
	 * directory moves all of them.
	 */
	String DATA_DIR = "../../data";
	String CONFIG_FILE = DATA_DIR + "/config.xml";
	String CLIENT_DATA_DIR = DATA_DIR + "/client";
	String KIT_TMP_FILE = DATA_DIR + "/kitTmp.ost";
	String KIT_TMP_COPY_FILE = DATA_DIR + "/kitTmpCopy.ost";
	String DISCOUNTS_FILE = DATA_DIR + "/discounts.xml";
	String SELECTED_KITS_TEMPLATE = DATA_DIR + "/templates/selected_kits.jrxml";

	String FILES_DIR = "../../files";
	String ROOT_DIR = "../../";
	String DB_DIR = "../db";
	String DEPLOY_DIR = "../deploy";

	String SLASH = "/";

	String SITE_HOST = "www.northwind.example";

	String DB_DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
	/**
	 * The embedded Derby URL also resolves DB_DIR against the working directory.
	 */
	String DB_URL = "jdbc:derby:" + DB_DIR;

	String SYSTEM_DIR = "system";
	String FILES_NAME = "files";
	String DATA_NAME = "data";

	String UPDATE_SCRIPT = "../update.bat";
	String UPDATE_PREFIX = "update:";
	String UPDATES_TMP_DIR = "../../updates-tmp";
	String BACKUP_PREFIX = "../../backup-";

	SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
	/**
	 * Holds the same fields as DATE_TIME_FORMAT but uses dashes and dots instead of a space and
	 * colons, so the result can form part of a file name.
	 */
	SimpleDateFormat DATE_TIME_FILE_FORMAT = new SimpleDateFormat("dd.MM.yyyy-HH.mm.ss");

	int MODE_NONE = 0;
	int MODE_SINGLE = 1;
	int MODE_MULTIPLE = 2;

	String CODE_IB_CT = "IB-CT";
	String CODE_IB_RT = "IB-RT";
	String CODE_IS = "IS";
	String CODE_IS_F = "IS-F";
	String CODE_IKH = "IKH";
	String CODE_IKE = "IKE";
	String CODE_AHO = "AHO";
	String CODE_AHC = "AHC";
	String CODE_KA = "KA";
	String CODE_CRS = "CRS";
	String CODE_RV = "RV";
	String CODE_RH = "RH";
	String CODE_AMS_S = "AMS-S";
	String CODE_AME_S = "AME-S";
	String CODE_EEB = "EEB";
	String CODE_EAPV = "EAPV";
	String CODE_EAM_V = "EAM-V";
	String CODE_EBO = "EBO";
	String CODE_EBO_FFC = "EBO-FFC";
	String CODE_EKB_M = "EKB-M";
	String CODE_EKB_S = "EKB-S";
	String CODE_EIB = "EIB";
	String CODE_EXC = "EXC";
	String CODE_EAK = "EAK";
	String CODE_EAMES = "EAMES";

	String ECO_HEAT_POWER_LABEL = "Холодопроизводительность ECO, кВт";
	String HEAT_POWER_LABEL = "Холодопроизводительность, кВт";
	String CONSUMED_POWER_LABEL = "Потребляемая мощность ECO, кВт";
	String BRAND_NAME = "Northwind";
	String VALUE_KEY = "value";
	String DEVIATION_KEY = "deviation";

	String STRUCTURE_SCHEME_LABEL = "Структурная схема";

	String[] REFRIGERANTS = { "R404A", "R507A", "R407C", "R22" };

}
