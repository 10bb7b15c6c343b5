/*
 * Holds the shared path strings, labels, numbers and BigDecimal values used across the pricing
 * client, plus one value, DEFAULT_CONSUMPTION_RULE, that is worked out when the class is
 * initialized. That value comes from a search of the business-parameter configuration over the
 * connection returned by PricingCenter, and falls back to 6 when the search fails or finds no
 * value. Class initialization runs that search, so the first read of any member that is not a
 * compile-time constant triggers it. Such members include the BigDecimal fields, EMPTY_ARRAY and
 * the rule itself.
 */
package com.portal.pricing;

import com.portal.app.pc.PricingCenter;
import com.portal.pcm.DefaultLog;
import com.portal.pcm.EBufException;
import com.portal.pcm.FList;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldParamValue;
import com.portal.pcm.fields.FldParams;
import com.portal.pcm.fields.FldResults;

import java.math.BigDecimal;
import java.util.Enumeration;

/** <code>Constants</code> defines a set of constants used within this
 * the IMPact Data Platform Pricing Center - Pipeline Client.
 *
 */
public class Constants {

	/**
	 * The values from here to ROLLOVER_STRING begin with a slash. They have the same form as the
	 * /search and /config/business_params names used in the search text below.
	 */
	public final static String ACCOUNT_STRING = "/account";

	public final static String CONFIG_BUS_PARAMS_STRING = "/config/business_params";

	public final static String CONFIG_BEID_STRING = "/config/beid";

	public final static String CONFIG_EVENT_MAP_STRING = "/config/event_map";

	public final static String CONFIG_IMPACT_CATEGORY_STRING = "/config/impact_category";

	public final static String CONFIG_TRANSITION_TYPE_STRING = "/config/transition_type";

	public final static String CONFIG_RUM_STRING = "/config/rum";

	public final static String DEAL_STRING = "/deal";

	public final static String DELAYED_EVENT_STRING = "/event/delayed";

	public final static String DISCOUNT_STRING = "/discount";

	public final static String EVENT_STRING = "/event";

	public final static String EXTENDED_EVENT_STRING = "/event/*";

	public final static String PLAN_STRING = "/plan";

	public final static String PLAN_LIST_STRING = "/group/plan_list";

	public final static String PRODUCT_STRING = "/product";

	public final static String SEARCH_STRING = "/search";

	public final static String SERVICE_STRING = "/service";

	public final static String EXTENDED_SERVICE_STRING = "/service/*";

	public final static String ZONEMAP_STRING = "/zonemap";

	public final static String CYCLE_EVENT_STRING = "/cycle/";

	public final static String SPONSORSHIP_STRING = "/sponsorship";
	public final static String PURCHASE_EVENT = "/event/billing/product/fee/purchase";
	public final static String CYCLE_FOLD_EVENT = "/event/billing/cycle/fold";
	public final static String ROLLOVER_STRING = "/rollover";

	public final static String BILLING_PARAMS_STRING = "billing";

	public final static String BILLING_CYCLE_OFFSET_STRING = "billing_cycle_offset";

	public final static String CYCLE_FOLD_EVENT_STRING = "Cycle Fold Event";

	public final static String EVENT_MAP_STRING = "event_map";

	public final static String RUM_STRING = "rum";

	public final static String DOT_STRING = ".";
	
	public final static String MOST_CALLED_EVENT = "/event/billing/cycle/discount/mostcalled";

    /**
     * Text form of an flist that holds no fields, in the same layout that FList.createFromString
     * parses below.
     */
    public final static String EMPTY_FLIST_STRING = "# number of field entries allocated 20, used 0\n";
    /**
     * Text form of an flist with one PIN_FLD_COLUMNS element, whose two fields name
     * PIN_FLD_FOLD.PIN_FLD_RESOURCE_ID and set PIN_FLD_OPERATOR to 0. In each line the leading
     * digit is the nesting level.
     */
    public final static String FOLD_FLIST = "# number of field entries allocated 20, used 1\n" +
                                                        "0 PIN_FLD_COLUMNS       ARRAY [0] allocated 20, used 2\n" +
                                                        "1     PIN_FLD_FIELD_NAME      STR [0] \"PIN_FLD_FOLD.PIN_FLD_RESOURCE_ID\"\n" +
                                                        "1     PIN_FLD_OPERATOR       ENUM [0] 0\n";
														
	public final static String BIG_ZERO_STRING = "0";

	public final static String BIG_ONE_STRING = "1";

	public final static String BIG_HUNDRED_STRING = "100";

	public final static String EMPTY_STRING = "";

	/**
	 * The final modifier fixes only the reference, so the same SparseArray instance is handed to
	 * every user of this constant.
	 */
	public final static  SparseArray EMPTY_ARRAY = new SparseArray();

	/**
	 * Built from the string "0", so its scale is 0. BigDecimal.equals compares scale as well as
	 * value, so a zero such as 0.00 is not equal to this value, while compareTo treats the two as
	 * equal.
	 */
	public final static BigDecimal BIG_DECIMAL_DEFAULT = new BigDecimal(BIG_ZERO_STRING);

	public final static BigDecimal BIG_DECIMAL_ONE = new BigDecimal(BIG_ONE_STRING);

	public final static BigDecimal BIG_DECIMAL_HUNDRED = new BigDecimal(BIG_HUNDRED_STRING);

	public final static int DEFAULT_ROUNDING_PRECISION = 2;

	public final static int DEFAULT_RESOURCE_ID = 0;

	public final static int DEFAULT_CURRENCY = 840;

	public final static String PURCHASE_STRING = "purchase";
	public final static String CANCEL_STRING = "cancel";

	public final static String CYCLE_ARREARS_STRING = "cycle_arrears";
	public final static String CYCLE_FORWARD_STRING = "cycle_forward";
	public final static String CYCLE_FORWARD_MONTHLY_STRING = "cycle_forward_monthly";
	public final static String CYCLE_FORWARD_BIMONTHLY_STRING = "cycle_forward_bimonthly";
	public final static String CYCLE_FORWARD_QUARTERLY_STRING = "cycle_forward_quarterly";
	public final static String CYCLE_FORWARD_SEMIANNUAL_STRING = "cycle_forward_semiannual";
	public final static String CYCLE_FORWARD_ANNUAL_STRING = "cycle_forward_annual";

	public final static String IMPACT_CATEGORY_DEFAULT_STRING = "default";
	/**
	 * Includes the surrounding spaces, so "a" + DELIMITER + "b" gives "a - b".
	 */
	public final static String DELIMITER = " - ";
	public final static String BEGIN_PAREN = "(";
	public final static String END_PAREN = ")";

	public final static int NON_CURRENCY_RESOURCE_ID_START = 10000;

	public final static int NO = 0;
	public final static int YES = 1;

    public final static String COMMA_STR = ",";

    public final static String PERCENT_STR = "%";

    public final static String INDENT_STR = "    ";

    public final static String SLASH_STR = "/";

    //consumption constants

    public final static int DEFAULT_CONSUMPTION_RULE = getDefaultConsumptionRule();


    public final static String DOUBLE_QUOTE_STR = "\"";

    public final static String TOTALQ_STR = "TOTALQ";

    public final static String TOTALC_STR = "TOTALC";

    public final static String STEPQ_STR = "STEPQ";

    public final static String STEPC_STR = "STEPC";

    public final static String BAL_STR = "BAL";

    public final static String EBAL_STR = "EBAL";

    public final static String EVAL_STR = "EVAL";

    //balance module sumf id constants

    public final static int NONE_INDEX = 0;

    /**
     * The values from NONE_INDEX 0 to BILL_CYCLES_INDEX 9 are consecutive integers. Changing one
     * alters what any stored or compared id means.
     */
    public final static int SECONDS_INDEX = 1;

    public final static int MINUTES_INDEX = 2;

    public final static int HOURS_INDEX = 3;

    public final static int DAYS_INDEX = 4;

    public final static int MONTH_INDEX = 5;

    public final static int CYCLES_INDEX = 6;

    public final static int EVENT_CYCLES_INDEX = 7;

    public final static int ACCT_CYCLES_INDEX = 8;

    public final static int BILL_CYCLES_INDEX = 9;

    /**
     * Runs once, while DEFAULT_CONSUMPTION_RULE is initialized, and never throws. Every failure is
     * logged and caught, and the method returns the value parsed from the search, or 6 when
     * nothing was parsed.
     */
    private static int getDefaultConsumptionRule(){

    	// Fallback used when the business parameter cannot be read
        int def_consumption_rule = 6;
        // Builds the search input as flist text. The template selects from /config/business_params
        // where F1 equals V1, argument 1 supplies the parameter name sort_validity_by, and the
        // PIN_FLD_RESULTS entry asks only for PIN_FLD_PARAMS.PIN_FLD_PARAM_VALUE back.
        StringBuffer flist = new StringBuffer();
        flist.append("0 PIN_FLD_POID                      POID [0] 0.0.0.1 /search -1 0\n");
        flist.append("0 PIN_FLD_FLAGS                      INT [0] 256\n");
        flist.append("0 PIN_FLD_TEMPLATE                   STR [0] \"select X from /config/business_params where F1 = V1 \"\n");
        flist.append("0 PIN_FLD_RESULTS                  ARRAY [*] allocated 1, used 1\n");
        flist.append("1     PIN_FLD_PARAMS               ARRAY [0] allocated 1, used 1\n");
        flist.append("2         PIN_FLD_PARAM_VALUE        STR [0] \"\"\n");
        flist.append("0 PIN_FLD_ARGS                     ARRAY [1] allocated 1, used 1\n");
        flist.append("1     PIN_FLD_PARAMS               ARRAY [0] allocated 1, used 1\n");
        flist.append("2         PIN_FLD_PARAM_NAME         STR [0] \"sort_validity_by\"");

        FList busParamsInput = null;
        FList busParamsOutput = null;
        try{
            // If the text cannot be parsed, the EBufException is caught below and the fallback is
            // kept.
            busParamsInput = FList.createFromString(flist.toString());
            // opcode 7 is the search opcode
            busParamsOutput = PricingCenter.getInstance().getConnectionAfterConfirmation()
                                                   .opcode(7, 0, busParamsInput);
            // When the output has no PIN_FLD_RESULTS field, nothing is parsed and the method
            // returns 6.
            if(busParamsOutput.hasField(FldResults.getInst())){
            	// Only the result element with index 0 is read, so any other matching element is
            	// ignored.
            	Enumeration enumeration = busParamsOutput.getElement(FldResults.getInst(), 0)
            			                                 .get(FldParams.getInst())
            			                                 .getValueEnumerator();
            	// If several params carry a value, each one overwrites the last, so the final one
            	// wins.
            	while(enumeration.hasMoreElements()){
            		FList param = (FList)enumeration.nextElement();
            		if(param.hasField(FldParamValue.getInst())){
            			// A value of "2" yields 2. A value that is not numeric throws
            			// NumberFormatException, which the generic catch handles, and the value
            			// assigned before that point is returned.
            			def_consumption_rule = Integer.parseInt(param.get(FldParamValue.getInst()));
            		}
            	}
            }

        } catch(EBufException e){
            // The log level is checked first, so nothing is formatted or written when level 2 is
            // disabled.
            if(DefaultLog.doLog(2))
            {
                DefaultLog.log(Constants.class, 2, "Unable to retrieve default consumption rule");
                DefaultLog.log(Constants.class, 2, e);

            }
        }
        catch(Exception e){
            // Catches every other failure, such as a NumberFormatException from parseInt, so class
            // initialization never fails on this lookup.
            if(DefaultLog.doLog(2))
            {
                DefaultLog.log(Constants.class, 2, "Unknown error occured while retrieving default consumption rule");
                DefaultLog.log(Constants.class, 2, e);
            }
        }
        return def_consumption_rule;
    }

	/**
	 * Private, so the class cannot be instantiated from outside, and every member is static.
	 */
	private Constants() {

    	//Class constructor
	}
}
