/*
 * Gathers shared names for database tables and columns, SQL statements, configuration keys and
 * integer message codes, plus one helper that turns an exception's stack trace into a String. The
 * SQL strings use ? placeholders, which are bound in the order they appear. Some codes share a
 * value: CONFIGURATION_RESPONSE and MSG_TYPE_DIALER_RESPONSE_BS2 are both 20002, so that number
 * alone does not tell them apart.
 */
package com.dorlaria.Provisioning;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Constants {

    public Constants() {
    }

    public static final String TABLE_NAME = "TableName";
    public static final String SERVERDETAILSTABLE = "ServerDetails";
    /**
     * Binds one parameter, the ServerDetailsID of the row to read.
     */
    public static final String FETCH_SINGLE_ROW_SERVER_DETAILS = "select * from ServerDetails where ServerDetailsID = ?";
    /**
     * Returns every modification row whose NextSequenceId, the column named by MODF_ID, is
     * strictly greater than the bound value.
     */
    public static final String FETCH_ALL_RECORDS_MODIFIED_AFTER_LAST_MODF_ID = "select * from ModificationDetails where NextSequenceId > ?";
    public static final String PRIMARY_KEY = "PrimaryKey";
    public static final String MODF_ID = "NextSequenceId";
    public static final String SERVERDETAILSID = "ServerDetailsID";
    public static final String SERVERIP = "ServerIP";
    public static final String SERVERPORTANDPROTOCOL = "ServerPortAndProtocol";
    public static final String SERVERNAME = "ServerName";
    public static final String SERVERSTATUS = "ServerStatus";
    public static final String USERDETAILSTABLE = "UserDetails";
    /**
     * Binds the activation time first and the user name second. The same order holds for the
     * expiry and imei updates below.
     */
    public static final String UPDATE_USER_DETAILS_ACTIVATION_DATE = " update UserDetails set ServiceActivationTime=? where UserName = ?";
    public static final String UPDATE_USER_DETAILS_EXIPRY_DATE = "update UserDetails set ServiceDeactivationTime=? where UserName = ?";
    public static final String UPDATE_IMEI_USERDETAILS_TABLE = " update UserDetails set imei=? where UserName = ?";
    /**
     * Matches on UserName, so it returns every row with that name, not necessarily one.
     */
    public static final String FETCH_SINGLE_ROW_USER_DETAILS = "select * from UserDetails where UserName = ?";
    public static final String SERVICEACTIVATIONTIME = "ServiceActivationTime";
    public static final String USERNAME = "UserName";
    public static final String PASSWORD = "Password";
    public static final String RESELLERID = "ResellerID";
    public static final String IMEI = "Imei";
    public static final String SERVICEDEACTIVATIONTIME = "ServiceDeactivationTime";
    public static final String MAXDEVICESALLOWED = "MaxDevicesAllowed";
    public static final String PINTYPE = "PinType";
    public static final String USERSTATUS = "UserStatus";
    public static final String USERACTIVATIONTIME = "UserActivationTime";
    public static final String USERCREATIONTIME = "UserCreationTime";
    public static final String USEREXIPRYTIME = "UserExipryTime";
    public static final String COMMUNICATION_MODE = "CommunicationMode";
    /**
     * Filters on the PropertiesTable column named key. FETCH_ALL_DETAILS_PROPERTIESTABLE reads the
     * same table without a filter.
     */
    public static final String FETCH_SINGLE_ROW_DETAILS_PROPERTIESTABLE = "Select * from PropertiesTable where key = ? ";
    public static final String FETCH_ALL_DETAILS_PROPERTIESTABLE = "Select * from PropertiesTable";
    public static final String ENABLED = "enabled";
    public static final String CONFIG_FILE_NAME = "VPNConfigurationFile.cfg";
    public static final String LASTUPDATEDTIME = "lastUpdatedTime";
    public static final String ACTION = "Action";
    public static final String DNSLIST = "dnslist";
    public static final String COUNT = "Count";
    public static final int MINIMUM_PACKET_LEN = 4;
    public static final int CONFIGURATION_REQUEST = 20001;
    public static final int CONFIGURATION_RESPONSE = 20002;
    public static final String CHECKSUMDETAILSTABLE = "CheckSumDetails";
    /**
     * A SimpleDateFormat-style pattern giving the abbreviated month, two-digit day and 24-hour
     * hour and minute, with no year or seconds.
     */
    public static final String DATA_LOG_DATE_FORMAT = "MMM dd, HH:mm";
    public static final String WORKER_THREADS_COUNT = "WorkerCount";
    public static final String BATCHNUMBER = "BatchNumber";
    public static final String CURRENT_TIME = "CurrentTime";
    // UDP Listener IP and Port
    public final static String UDP_BS2_LISTENER = "udpbs2listenerip";
    public final static String UPD_LISTENER_PORT = "udpbs2listenerport";
    // Listener Network Type
    public static final int LISTENING_NETWORK_TYPE_BS2_UDP = 1;

    /**
     * Integer codes for request and attribute types. They are plain ints, so any code comparing
     * against them must use the same numeric values.
     */
    public static final int MSG_TYPE_DIALER_REQUEST_BS2 = 10;
    public static final int REQUEST_TYPE_DIALER_BS2 = 11;
    public static final int ATTR_TYPE_TRANSACTION_ID = 12;
    public static final int ATTR_TYPE_DIALER_IP = 13;
    public static final int ATTR_TYPE_BS1_PACKET = 14;
    public static final int MSG_TYPE_DIALER_RESPONSE_BS2 = 20002;

    /**
     * printStackTrace writes the full trace, including any cause chain, through the PrintWriter
     * into the StringWriter. toString then returns all of it as one multi-line String, which is
     * handy for logging.
     */
    public static String catchExceptionStackTrace(Exception exception){
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        exception.printStackTrace(printWriter);
        return result.toString();
    }
}
