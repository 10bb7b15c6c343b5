package com.portal.pricing;

import com.portal.pcm.ArrayField;
import com.portal.pcm.DefaultLog;
import com.portal.pcm.EBufException;
import com.portal.pcm.FList;
import com.portal.pcm.IntField;
import com.portal.pcm.Poid;
import com.portal.pcm.PoidField;
import com.portal.pcm.PortalContext;
import com.portal.pcm.SparseArray;
import com.portal.pcm.StrField;
import com.portal.pcm.SubStructField;
import com.portal.pcm.fields.FldAccountObj;
import com.portal.pcm.fields.FldArgs;
import com.portal.pcm.fields.FldConfigInfo;
import com.portal.pcm.fields.FldFlags;
import com.portal.pcm.fields.FldHostname;
import com.portal.pcm.fields.FldLogin;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldPasswd;
import com.portal.pcm.fields.FldPoid;
import com.portal.pcm.fields.FldPort;
import com.portal.pcm.fields.FldProgramName;
import com.portal.pcm.fields.FldResults;
import com.portal.pcm.fields.FldServerType;
import com.portal.pcm.fields.FldTemplate;

import java.util.Enumeration;
import java.util.Locale;

/**
 * Holds the host, port, user, password, db instance and driver used to reach the Pipeline db
 * server. An instance can be read from, or written as, a /config/pricing_admin object tied to an
 * account.
 */
public class PipelineLoginParams{
	
    // Fields used
    private String mHost;
    private int mPort;
    private String mUser;
    private String mPassword;
    private String mDbInstance;
    private String mDbDriver;

    private static final PoidField FLD_POID = FldPoid.getInst();
    private static final PoidField FLD_ACCOUNT_OBJ= FldAccountObj.getInst();
    private static final ArrayField FLD_RESULTS= FldResults.getInst();
    private static final ArrayField FLD_ARGS= FldArgs.getInst();
    private static final IntField FLD_FLAGS= FldFlags.getInst();
    private static final StrField FLD_LOGIN= FldLogin.getInst();
    private static final StrField FLD_PASSWD= FldPasswd.getInst();
    private static final SubStructField FLD_CONFIG_INFO=
        FldConfigInfo.getInst();
    private static final StrField FLD_HOSTNAME= FldHostname.getInst();
    private static final StrField FLD_NAME= FldName.getInst();
    private static final IntField FLD_PORT= FldPort.getInst();
    private static final StrField FLD_SERVER_TYPE= FldServerType.getInst();
    private static final StrField FLD_TEMPLATE= FldTemplate.getInst();
    private static final StrField FLD_PROGRAM_NAME= FldProgramName.getInst();

    private static final String CONFIG_CLASS_NAME= "/config/pricing_admin";
    /**
     * Flist text for the /config/pricing_admin storable class. The leading digit of each line is
     * the nesting depth. Each "allocated N, used N" must equal the number of distinct fields
     * directly under that array: 13 at depth 1, 11 at depths 2 and 3, with the six OBJ_ELEM
     * entries counting once. The six field names under PIN_FLD_CONFIG_INFO must match the fields
     * read by the FList constructor and written by createConfigObjOnServer. PIN_FLD_PASSWD is the
     * only one marked encryptable.
     */
    private static final String CONFIG_CLASS_SPEC= 
      "0 PIN_FLD_OBJ_DESC                 ARRAY [0] allocated 13, used 13\n" +
      "1     PIN_FLD_STATUS                ENUM [0] 1\n" +
      "1     PIN_FLD_CREATE_ACCESS          STR [0] \"Any\"\n" +
      "1     PIN_FLD_SM_INFO                STR [0] NULL\n" +
      "1     PIN_FLD_IS_PARTITIONED         INT [0] 0\n" +
      "1     PIN_FLD_WRITE_ACCESS           STR [0] \"Self\"\n" +
      "1     PIN_FLD_READ_ACCESS            STR [0] \"Self\"\n" +
      "1     PIN_FLD_NAME                   STR [0] \"" +
	  CONFIG_CLASS_NAME + "\"\n" +
      "1     PIN_FLD_AUDIT_FLAG             INT [0] 0\n" +
      "1     PIN_FLD_PARTITION_MODE         STR [0] \"\"\n" +
      "1     PIN_FLD_OBJ_ELEM             ARRAY [0] allocated 11, used 11\n" +
      "2         PIN_FLD_FIELD_NAME         STR [0] \"PIN_FLD_CONFIG_INFO\"\n" +
      "2         PIN_FLD_MOD_PERMISSION     STR [0] \"Writeable\"\n" +
      "2         PIN_FLD_CREATE_PERMISSION  STR [0] \"Optional\"\n" +
      "2         PIN_FLD_SM_INFO            STR [0] \"\"\n" +
      "2         PIN_FLD_ORDER          DECIMAL [0] 0.000\n" +
      "2         PIN_FLD_SM_ITEM_NAME       STR [0] \"pricing_admin_config_info_t\"\n" +
      "2         PIN_FLD_AUDITABLE          INT [0] 0\n" +
      "2         PIN_FLD_FIELD_NUM         ENUM [0] 7440\n" +
      "2         PIN_FLD_OBJ_ELEM         ARRAY [1] allocated 11, used 11\n" +
      "3             PIN_FLD_FIELD_NAME     STR [0] \"PIN_FLD_HOSTNAME\"\n" +
      "3             PIN_FLD_MOD_PERMISSION STR [0] \"Writeable\"\n" +
      "3             PIN_FLD_CREATE_PERMISSION    STR [0] \"Optional\"\n" +
      "3             PIN_FLD_SM_INFO        STR [0] NULL\n" +
      "3             PIN_FLD_ORDER      DECIMAL [0] 0.000\n" +
      "3             PIN_FLD_SM_ITEM_NAME   STR [0] \"hostname\"\n" +
      "3             PIN_FLD_ENCRYPTABLE    INT [0] 0\n" +
      "3             PIN_FLD_AUDITABLE      INT [0] 0\n" +
      "3             PIN_FLD_LENGTH         INT [0] 60\n" +
      "3             PIN_FLD_DESCR          STR [0] \"The name of the Pipeline db server host.\"\n" +
      "3             PIN_FLD_LABEL          STR [0] \"\"\n" +
      "2         PIN_FLD_OBJ_ELEM         ARRAY [2] allocated 11, used 11\n" +
      "3             PIN_FLD_FIELD_NAME     STR [0] \"PIN_FLD_LOGIN\"\n" +
      "3             PIN_FLD_MOD_PERMISSION STR [0] \"Writeable\"\n" +
      "3             PIN_FLD_CREATE_PERMISSION    STR [0] \"Optional\"\n" +
      "3             PIN_FLD_SM_INFO        STR [0] NULL\n" +
      "3             PIN_FLD_ORDER      DECIMAL [0] 0.000\n" +
      "3             PIN_FLD_SM_ITEM_NAME   STR [0] \"login\"\n" +
      "3             PIN_FLD_ENCRYPTABLE    INT [0] 0\n" +
      "3             PIN_FLD_AUDITABLE      INT [0] 0\n" +
      "3             PIN_FLD_LENGTH         INT [0] 60\n" +
      "3             PIN_FLD_DESCR          STR [0] \"The username to log into the Pipeline db server.\"\n" +
      "3             PIN_FLD_LABEL          STR [0] \"\"\n" +
      "2         PIN_FLD_OBJ_ELEM         ARRAY [3] allocated 11, used 11\n" +
      "3             PIN_FLD_FIELD_NAME     STR [0] \"PIN_FLD_NAME\"\n" +
      "3             PIN_FLD_MOD_PERMISSION STR [0] \"Writeable\"\n" +
      "3             PIN_FLD_CREATE_PERMISSION    STR [0] \"Optional\"\n" +
      "3             PIN_FLD_SM_INFO        STR [0] NULL\n" +
      "3             PIN_FLD_ORDER      DECIMAL [0] 0.000\n" +
      "3             PIN_FLD_SM_ITEM_NAME   STR [0] \"name\"\n" +
      "3             PIN_FLD_ENCRYPTABLE    INT [0] 0\n" +
      "3             PIN_FLD_AUDITABLE      INT [0] 0\n" +
      "3             PIN_FLD_LENGTH         INT [0] 60\n" +
      "3             PIN_FLD_DESCR          STR [0] \"The name of the Pipeline db.\"\n" +
      "3             PIN_FLD_LABEL          STR [0] \"\"\n" +
      "2         PIN_FLD_OBJ_ELEM         ARRAY [4] allocated 11, used 11\n" +
      "3             PIN_FLD_FIELD_NAME     STR [0] \"PIN_FLD_PASSWD\"\n" +
      "3             PIN_FLD_MOD_PERMISSION STR [0] \"Writeable\"\n" +
      "3             PIN_FLD_CREATE_PERMISSION    STR [0] \"Optional\"\n" +
      "3             PIN_FLD_SM_INFO        STR [0] NULL\n" +
      "3             PIN_FLD_ORDER      DECIMAL [0] 0.000\n" +
      "3             PIN_FLD_SM_ITEM_NAME   STR [0] \"passwd\"\n" +
      "3             PIN_FLD_ENCRYPTABLE    INT [0] 1\n" +
      "3             PIN_FLD_AUDITABLE      INT [0] 0\n" +
      "3             PIN_FLD_LENGTH         INT [0] 60\n" +
      "3             PIN_FLD_DESCR          STR [0] \"The password to log into the Pipeline db server.\"\n" +
      "3             PIN_FLD_LABEL          STR [0] \"\"\n" +
      "2         PIN_FLD_OBJ_ELEM         ARRAY [5] allocated 11, used 11\n" +
      "3             PIN_FLD_FIELD_NAME     STR [0] \"PIN_FLD_PORT\"\n" +
      "3             PIN_FLD_MOD_PERMISSION STR [0] \"Writeable\"\n" +
      "3             PIN_FLD_CREATE_PERMISSION    STR [0] \"Optional\"\n" +
      "3             PIN_FLD_SM_INFO        STR [0] NULL\n" +
      "3             PIN_FLD_ORDER      DECIMAL [0] 0.000\n" +
      "3             PIN_FLD_SM_ITEM_NAME   STR [0] \"port\"\n" +
      "3             PIN_FLD_ENCRYPTABLE    INT [0] 0\n" +
      "3             PIN_FLD_AUDITABLE      INT [0] 0\n" +
      "3             PIN_FLD_LENGTH         INT [0] 0\n" +
      "3             PIN_FLD_DESCR          STR [0] \"The port number for connection to " +
      "the Pipeline db server host.\"\n" +
      "3             PIN_FLD_LABEL          STR [0] \"\"\n" +
      "2         PIN_FLD_OBJ_ELEM         ARRAY [6] allocated 11, used 11\n" +
      "3             PIN_FLD_FIELD_NAME     STR [0] \"PIN_FLD_SERVER_TYPE\"\n" +
      "3             PIN_FLD_MOD_PERMISSION STR [0] \"Writeable\"\n" +
      "3             PIN_FLD_CREATE_PERMISSION    STR [0] \"Optional\"\n" +
      "3             PIN_FLD_SM_INFO        STR [0] NULL\n" +
      "3             PIN_FLD_ORDER      DECIMAL [0] 0.000\n" +
      "3             PIN_FLD_SM_ITEM_NAME   STR [0] \"server_type\"\n" +
      "3             PIN_FLD_ENCRYPTABLE    INT [0] 0\n" +
      "3             PIN_FLD_AUDITABLE      INT [0] 0\n" +
      "3             PIN_FLD_LENGTH         INT [0] 60\n" +
      "3             PIN_FLD_DESCR          STR [0] \"The Pipeline db type, e.g., oracle.  " +
      "This has to match the alias of a driver configuration group in " +
      "the configuration file on the client machine.\"\n" +
      "3             PIN_FLD_LABEL          STR [0] \"\"\n" +
      "2         PIN_FLD_DESCR              STR [0] \"Substruct containing Pipeline server log-in info.\"\n" +
      "2         PIN_FLD_LABEL              STR [0] \"\"\n" +
      "1     PIN_FLD_AU_SM_INFO             STR [0] NULL\n" +
      "1     PIN_FLD_DESCR                  STR [0] \"Config object for Pipeline server log-in info.\"\n" +
      "1     PIN_FLD_LABEL                  STR [0] \"\"\n";

    /**
     * This method retrieves the pipeline login info from the
     * pricing_admin config object of the Portal Server.
     * @param ctx - the context obj for connection to the Portal
     * @return - the pipeline login params from the server or null if the
     *     method fails to get the info from the server
     */
    public static PipelineLoginParams loadInstance(PortalContext ctx) {
    	PipelineLoginParams plp = null;
	// Only EBufException is caught and logged. In that case, or when no object belongs to this
	// account, null is returned.
	try {
	    FList configObj = getConfigObjFromServer(ctx);
	    if(configObj != null) {
		// The whole login substruct is passed to the FList constructor, which reads all six fields
		// from it.
		FList configInfo = (FList)configObj.get(FLD_CONFIG_INFO);
		plp = new PipelineLoginParams(configInfo);
	    }
	} catch(EBufException ebex) {
	    // Level 8 is checked before logging so nothing is built when that level is off.
	    if(DefaultLog.doLog(8)) {
		DefaultLog.log("PipelineLoginParams.loadInstance",
		    8, ebex);
	    }
	}
	return plp;
    }
    
    /**
     * Fetches the pricing_admin config object from the Server.  This object is located
     * under the account of the current user.
     * @return the pricing_admin config object from the Server, or null if none exists
     */ 
    private static FList getConfigObjFromServer(PortalContext ctx) throws EBufException {
	Poid accountPoid = getUserAccountPoid(ctx);
	// No fields are added here; search fills in the class poid as the only argument.
	FList srchArgs = new FList();
	SparseArray configObjs = search(ctx, CONFIG_CLASS_NAME, srchArgs, null);
	Enumeration enuConfigObjs = configObjs.getKeyEnumerator();
	FList configObj = null;
	// Returns the newest search result, the one with the highest id, whose account object equals
	// the current user's account: each save creates an object, so that one holds the last saved
	// settings. When nothing matches, null is returned.
	while(enuConfigObjs.hasMoreElements()) {
	    Integer elemID = (Integer)enuConfigObjs.nextElement();
	    FList obj = configObjs.elementAt(elemID.intValue());
	    if(accountPoid.equals(obj.get(FLD_ACCOUNT_OBJ)) && (configObj == null
		|| obj.get(FLD_POID).getId() > configObj.get(FLD_POID).getId())) {
		configObj = obj;
	    }
	}
	return configObj;
    }

    /**
     * This method retrieves the name of the login for the
     * current context connection to the Portal Server.
     * @param ctx - the context obj for the connection to the Portal Server
     * @return - the name of the login from the server
     */
    private static String getUserNameFromServer(PortalContext ctx) 
        throws EBufException {
	String name = null;
	Poid uid = ctx.getUserID();
	FList args = new FList();
	args.set(FLD_POID, uid);
	args.set(FLD_LOGIN);
        FList result = ctx.opcode(4, 0, args);
	name = result.get(FLD_LOGIN);
	return name;
    }

    private static FList getServiceObjFromServer(PortalContext ctx) 
        throws EBufException {
	Poid acctPoid = getUserAccountPoid(ctx);
	FList srchArgs = new FList();
	// The result template asks only for the account object, login and password of each service
	// object.
	FList result = new FList();
	result.set(FLD_ACCOUNT_OBJ);
	result.set(FLD_LOGIN);
	result.set(FLD_PASSWD);
	SparseArray servObjs = search(ctx, 
	    "/service/pricing_admin", srchArgs, result);
	Enumeration enuServObjs = servObjs.getKeyEnumerator();
	Integer elemID = null;
	FList servObj = null;
	while(enuServObjs.hasMoreElements()) {
	    elemID = (Integer)enuServObjs.nextElement();
	    servObj = servObjs.elementAt(elemID.intValue());
	    // Same matching rule as getConfigObjFromServer: the first /service/pricing_admin result
	    // owned by the current account, or null.
	    if(acctPoid.equals(servObj.get(FLD_ACCOUNT_OBJ))) {
		break;
	    } else {
		servObj = null;
	    }
	}
	return servObj;
    }

    private static Poid getUserAccountPoid(PortalContext ctx) 
        throws EBufException {
	// Reads the account object of the logged-in user's poid from the server. Both config lookup
	// and config creation use it to decide ownership.
	Poid uid = ctx.getUserID();
	FList args = new FList();
	args.set(FLD_POID, uid);
	args.set(FLD_ACCOUNT_OBJ);
        FList result = ctx.opcode(4, 0, args);
	return result.get(FLD_ACCOUNT_OBJ);
    }
    
    // Searches for objects of the given class; the class poid is put into
    // the args FList as the single search argument.
    private static SparseArray search(PortalContext ctx, String className, 
        FList flags, FList result) throws EBufException {
        // F1 and V1 refer to element 1 of FLD_ARGS, set below. The only argument is a poid
        // carrying the class type, so the query matches every object of that class, not one
        // account's objects.
        String rule = "select X from " + className 
	    + " where F1 = V1 ";
        FList srchArgs = new FList();
	long db = ctx.getCurrentDB();
        Poid srchPoid = new Poid(db, -1L, "/search");
        srchArgs.set(FLD_POID, srchPoid);
        srchArgs.set(FLD_TEMPLATE, rule);
        srchArgs.set(FLD_FLAGS, 0);
        Poid objPoid = new Poid(db, -1L, className);
        // The caller's FList is changed in place: its FLD_POID is overwritten with the class poid,
        // and the same FList becomes the search argument.
        flags.set(FLD_POID, objPoid);
        srchArgs.setElement(FLD_ARGS, 1, flags);
        // With no result template, FLD_RESULTS is set as element -1 with no FList; otherwise the
        // template goes in as element 1.
        if(result == null) {
	    srchArgs.setElement(FLD_RESULTS, -1);
	} else {
	    srchArgs.setElement(FLD_RESULTS, 1, result);
	}
        FList retVal = ctx.opcode(25, 0, srchArgs);
	return retVal.get(FLD_RESULTS);
    }

    private static void printEBufException(PortalContext ctx, 
        EBufException ex) {
	String errStr = 
	    ex.getDetailedErrorString(ctx, Locale.getDefault());
	System.out.println(errStr);
        ex.printStackTrace();
    }

    
    /**
     * Constructor.
     * @param host - the pipeline host name
     * @param port - the port number for the host
     * @param user - the username to use to connect to the host
     * @param password - the password for the user
     * @param instance - the name of the instance (db) on the host
     * @param driver - the name of the driver for the db
     */
    public PipelineLoginParams(String host, int port, String user,
        String password, String instance, String driver) {
	mHost = host;
	mPort = port;
	mUser = user;
	mPassword = password;
	mDbInstance = instance;
	mDbDriver = driver;
    }

    /**
     * Reads the six values from the config info substruct. Strings are taken as stored, and the
     * port is unboxed from its integer field.
     */
    private PipelineLoginParams(FList ci) throws EBufException {
	mHost = ci.get(FLD_HOSTNAME);
	mPort = ci.get(FLD_PORT).intValue();
	mUser = ci.get(FLD_LOGIN);
	mPassword = ci.get(FLD_PASSWD);
	mDbInstance = ci.get(FLD_NAME);
	mDbDriver = ci.get(FLD_SERVER_TYPE);
    }

    /**
     * Stores this instance on the server under the current user's account.
     * This instance stores all six params.
     * @param ctx - the context obj for the connection to the Portal
     */
    public void createConfigObjOnServer(PortalContext ctx) {
	// Equivalent to passing a null account, which selects the current user's account.
	createConfigObjOnServer(ctx, null);
    }

    /**
     * Stores this instance on the server under the given account.
     * @param ctx - the context obj for the connection to the Portal
     * @param uid - the poid of the account on which this config obj will
     *              be stored, or null for the current user's account.
     */
    public void createConfigObjOnServer(PortalContext ctx, Poid uid) {
	// A failure to submit the class spec is only logged. The object write below is still
	// attempted, and every call submits the spec again.
	try {
	    createConfigClassOnServer(ctx);
	} catch(EBufException ebex) {
	    if(DefaultLog.doLog(8)) {
		DefaultLog.log("PipelineLoginParams.createConfigObjOnServer",
		    8, ebex);
	    }
	}
	try {
	    FList out = new FList();
	    PricingUtils.setStrField(out, FLD_HOSTNAME, mHost);
	    out.set(FLD_PORT, mPort);
	    PricingUtils.setStrField(out, FLD_LOGIN, mUser);
	    PricingUtils.setStrField(out, FLD_PASSWD, mPassword);
	    PricingUtils.setStrField(out, FLD_NAME, mDbInstance);
	    PricingUtils.setStrField(out, FLD_SERVER_TYPE, mDbDriver);
	    // A null uid means the config object is stored under the account of the logged-in user.
	    if(uid == null) {
		uid = getUserAccountPoid(ctx);
	    }
	    FList in = new FList();
	    long db = ctx.getCurrentDB();
	    in.set(FLD_CONFIG_INFO, out);
	    // The poid carries only the db, id -1 and the class type. The same form is used for the
	    // search poids.
	    in.set(FLD_POID, new Poid(db, -1L, CONFIG_CLASS_NAME));
	    in.set(FLD_ACCOUNT_OBJ, uid);
	    // These top-level FLD_NAME and FLD_HOSTNAME entries are empty strings. The login values
	    // live only inside the FLD_CONFIG_INFO substruct, so the same field ids do not clash.
	    in.set(FLD_NAME, "");
	    in.set(FLD_HOSTNAME, "");
	    in.set(FLD_PROGRAM_NAME, "");
	    ctx.opcode(1, 0, in);
	} catch(EBufException ebex) {
	    if(DefaultLog.doLog(8)) {
		DefaultLog.log("PipelineLoginParams.createConfigObjOnServer",
		    8, ebex);
	    }
	}
    }

    /**
     * Retrieves the host name.
     * @return the host name or null if it is not set
     */
    public String getHost() {
	return mHost;
    }

    /**
     * Retrieves the port number for the host.
     * @return the port number or 0 if it is not set
     */
    public int getPort() {
	return mPort;
    }

    /**
     * Retrieves the username.
     * @return the username or null if it is not set
     */
    public String getUser() {
	return mUser;
    }

    /**
     * Retrieves the password.
     * @return the password or null if it is not set
     */
    public String getPassword() {
	return mPassword;
    }

    /**
     * Retrieves the instance name.
     * @return the instance name or null if it is not set
     */
    public String getDbInstance() {
	return mDbInstance;
    }

    /**
     * Retrieves the driver name.
     * @return the driver name or null if it is not set
     */
    public String getDbDriver() {
	return mDbDriver;
    }

    private void createConfigClassOnServer(PortalContext ctx) 
        throws EBufException {
        // The class is built from the text spec above, so any change to the stored fields must be
        // made in that string.
        FList out = FList.createFromString(CONFIG_CLASS_SPEC);
        ctx.opcode(578, 0, out);
    }
	
}
