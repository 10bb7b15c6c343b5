package com.portal.pricing;

import com.portal.pcm.ArrayField;
import com.portal.pcm.BinStrField;
import com.portal.pcm.BufField;
import com.portal.pcm.Buffer;
import com.portal.pcm.DecimalField;
import com.portal.pcm.DefaultLog;
import com.portal.pcm.EBufException;
import com.portal.pcm.EnumField;
import com.portal.pcm.ErrField;
import com.portal.pcm.FList;
import com.portal.pcm.IntField;
import com.portal.pcm.ObjField;
import com.portal.pcm.Poid;
import com.portal.pcm.PoidField;
import com.portal.pcm.SparseArray;
import com.portal.pcm.StrField;
import com.portal.pcm.SubStructField;
import com.portal.pcm.TStampField;
import com.portal.pcm.fields.FldCmConnLen;
import com.portal.pcm.fields.FldDeletedFlag;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Support utilities for the Pricing Interface.
 */
public class PricingUtils {

    // *************************************************************************
    // Static Variables
    // *************************************************************************

    private static final String BUNDLE_NAME = "com.portal.pricing.resources.PricingResources";
    /**
     * Loaded lazily by getPricingResources; stays null while the bundle cannot be found.
     */
    private static ResourceBundle sBundle = null;
    private static final Date EPOCH_DATE = new Date(0);

    /**
     * Maintains a mapping of tax_supplier_id and tax_supplier_name
     */
    private static HashMap mSupplierIds = null;

    // *************************************************************************
    // Constructors
    // *************************************************************************

    private PricingUtils() {
        // private constructor
    }

    // *************************************************************************
    // Static Methods
    // *************************************************************************

    /**
     * Get a copy of the epoch date (1970 January 1).
     *
     * @return Epoch date.
     */
    public static final Date getEpochDate() {
        // Date is mutable, so a copy is handed out. A caller that calls setTime on the result
        // leaves the shared constant at time 0.
        return (Date) EPOCH_DATE.clone();
    }

    /**
     * Get the pricing resources bundle.
     *
     * @return Pricing Resources, or null on an error.
     */
    public static ResourceBundle getPricingResources() {
        // See if we have it yet.
        if (sBundle == null) {
            // The bundle is loaded on first use. After a failed lookup sBundle stays null, so
            // every later call tries the lookup again and logs again.
            try {
                sBundle = ResourceBundle.getBundle(BUNDLE_NAME);
            } catch (MissingResourceException e) {
                if (DefaultLog.doLog(2)) {
                    DefaultLog.log(
                            "PricingUtils.getPricingResources",
                            2, e);
                }
            }
        }

        return sBundle;
    }

    /**
     * Get the number of elements in an array from a flist.  This is a
     * convenience method that saves having to check for null values before
     * checking the number of elements.
     *
     * @param list Flist to check.
     * @param field Array field to count.
     * @return Number of elements.
     */
    public static int elementCount(FList list, ArrayField field) {
        // A missing array, a null value and a failed read all count as zero elements.
        SparseArray array = getArrayFromFlist(list, field);
        return (array != null ? array.getSize() : 0);
    }

    /**
     * Get an array from a flist.  This is a convenience method that avoids 
     * putting a try-catch block around the get operation.
     *
     * @param list Flist to get field from.
     * @param field Field to retrieve.
     * @return Value, or null if unable to extract (field missing, exception is
     * thrown, etc.)
     */
    public static SparseArray getArrayFromFlist(FList list, ArrayField field) {
        // With a null default this returns null, so callers must check the result before using it.
        return getArrayFromFlist(list, field, null);
    }

    /**
     * Get an array from a flist.  This is a convenience method that avoids 
     * putting a try-catch block around the get operation.
     *
     * @param list Flist to get field from.
     * @param field Field to retrieve.
     * @param defaultValue Value to return if field is missing.
     * @return Value, or defaultValue if unable to extract (field missing,
     * exception is thrown, etc.)
     */
    public static SparseArray getArrayFromFlist(
                        FList list, ArrayField field, SparseArray defaultValue) {
        // Only EBufException is caught here. It is logged at level 8 when that level is enabled
        // and the default is returned, so a missing field and a failed read look the same to the
        // caller.
        try {
            // Make sure the value exists.
            if (!list.hasField(field)) {
                return defaultValue;
            }

            // Extract the value.
            SparseArray value = list.get(field);

            // Return the value (or the default value if this field is null).
            return (value != null ? value : defaultValue);

        } catch (EBufException e) {
            if (DefaultLog.doLog(8)) {
                DefaultLog.log(
                        "PricingUtils.getArrayFromFlist",
                        8, e);
            }
        }

        return defaultValue;
    }

    /**
     * Get a binary string from a flist.  This is a convenience method that
     * avoids putting a try-catch block around the get operation.
     *
     * @param list Flist to get field from.
     * @param field Field to retrieve.
     * @return Value, or null if unable to extract (field missing, exception is
     * thrown, etc.)
     */
    public static byte[] getBinStrFromFlist(FList list, BinStrField field) {
        // Returns null both when the field is absent and when the read fails; callers cannot tell
        // the two apart.
        try {
            // Make sure the value exists.
            if (!list.hasField(field)) {
                return null;
            }

            // Get the value.  It shouldn't be null (we just checked).
            return (byte[]) list.get(field);

        } catch (EBufException e) {
            if (DefaultLog.doLog(8)) {
                DefaultLog.log(
                        "PricingUtils.getBinStrFromFlist",
                        8, e);
            }
        }

        return null;
    }

    /**
     * Get a symbolic buffer from a flist.  This is a convenience method that
     * avoids putting a try-catch block around the get operation.
     *
     * @param list Flist to get field from.
     * @param field Field to retrieve.
     * @return Value, or null if unable to extract (field missing, exception is
     * thrown, etc.)
     */
    public static Buffer getBufFromFlist(FList list, BufField field) {
        try {
            // Make sure the value exists.
            if (!list.hasField(field)) {
                return null;
            }

            // Get the value.  It shouldn't be null (we just checked).
            return (Buffer) list.get(field);

        } catch (EBufException e) {
            if (DefaultLog.doLog(8)) {
                DefaultLog.log(
                        "PricingUtils.getBufFromFlist",
                        8, e);
            }
        }

        return null;
    }

    /**
     * Set a decimal field in a flist.  If the value is null, the field is set
     * without a value.
     *
     * @param list Flist to set field in.
     * @param field Field to set.
     * @param value Value, or null.
     */
    public static void setDecimalField(
            FList list, DecimalField field, BigDecimal value) {
        // Clear or set the value.
        if (value != null) {
            // A null value is written as the field with no value rather than being left out, so
            // the field is still present on the list.
            list.set(field, value);
        } else {
            list.set(field);
        }
    }

    /**
     * Get a decimal from a flist.  This is a convenience method that avoids
     * putting a try-catch block around the get operation.
     *
     * @param list Flist to get field from.
     * @param field Field to retrieve.
     * @param defaultValue Value to return if field is missing.
     * @return Value, or defaultValue if unable to extract (field missing, 
     * exception is thrown, etc.)
     */
    public static BigDecimal getDecimalFromFlist(
            FList list, DecimalField field, BigDecimal defaultValue) {
        // The default may itself be null; QuantityTier.populate passes null so that a missing
        // bound reads as open.
        try {
            // Make sure the value exists.
            if (!list.hasField(field)) {
                return defaultValue;
            }

            // Extract the value.
            BigDecimal value = (BigDecimal) list.get(field);

            // Return the value (or the default value if this field is null).
            return (value != null ? value : defaultValue);

        } catch (EBufException e) {
            if (DefaultLog.doLog(8)) {
                DefaultLog.log(
                        "PricingUtils.getDecimalFromFlist",
                        8, e);
            }
        }

        return defaultValue;
    }

    /**
     * Get an enum from a flist.  This is a convenience method that avoids
     * putting a try-catch block around the get operation.
     *
     * @param list Flist to get field from.
     * @param field Field to retrieve.
     * @param defaultValue Value to return if field is missing.
     * @return Value, or defaultValue if unable to extract (field missing, 
     * exception is thrown, etc.)
     */
    public static int getEnumFromFlist(
            FList list, EnumField field, int defaultValue) {
        // The stored value is read as an Integer. A present field with a null value falls back to
        // the default, just like a missing one.
        try {
            // Make sure the value exists.
            if (!list.hasField(field)) {
                return defaultValue;
            }

            // Extract the value.
            Integer value = (Integer) list.get(field);

            // Return the value (or the default value if this field is null).
            return (value != null ? value.intValue() : defaultValue);

        } catch (EBufException e) {
            if (DefaultLog.doLog(8)) {
                DefaultLog.log(
                        "PricingUtils.getEnumFromFlist",
                        8, e);
            }
        }

        return defaultValue;
    }

    /**
     * Get an error field from a flist.  This is a convenience method that
     * avoids putting a try-catch block around the get operation.
     *
     * @param list Flist to get field from.
     * @param field Field to retrieve.
     * @return Value, or null if unable to extract (field missing, exception is
     * thrown, etc.)
     */
    public static EBufException getErrFromFlist(FList list, ErrField field) {
        // The error held in the field is returned as a value, not thrown.
        try {
            // Make sure the value exists.
            if (!list.hasField(field)) {
                return null;
            }

            // Get the value.  It shouldn't be null (we just checked).
            return (EBufException) list.get(field);

        } catch (EBufException e) {
            if (DefaultLog.doLog(8)) {
                DefaultLog.log(
                        "PricingUtils.getErrFromFlist",
                        8, e);
            }
        }

        return null;
    }

    /**
     * Get an integer from a flist.  This is a convenience method that avoids
     * putting a try-catch block around the get operation.
     *
     * @param list Flist to get field from.
     * @param field Field to retrieve.
     * @param defaultValue Value to return if field is missing.
     * @return Value, or defaultValue if unable to extract (field missing, 
     * exception is thrown, etc.)
     */
    public static int getIntFromFlist(
            FList list, IntField field, int defaultValue) {
        try {
            // Make sure the value exists.
            if (!list.hasField(field)) {
                return defaultValue;
            }

            // Extract the value.
            Integer value = list.get(field);

            // Return the value (or the default value if this field is null).
            return (value != null ? value.intValue() : defaultValue);

        } catch (EBufException e) {
            if (DefaultLog.doLog(8)) {
                DefaultLog.log(
                        "PricingUtils.getIntFromFlist",
                        8, e);
            }
        }

        return defaultValue;
    }

    /**
     * Get an object reference from a flist.  This is a convenience method that
     * avoids putting a try-catch block around the get operation.
     *
     * @param list Flist to get field from.
     * @param field Field to retrieve.
     * @return Value, or null if unable to extract (field missing, exception is
     * thrown, etc.)
     */
    public static Poid getObjFromFlist(FList list, ObjField field) {
        try {
            // Make sure the value exists.
            if (!list.hasField(field)) {
                return null;
            }

            // Get the value.  It shouldn't be null (we just checked).
            return (Poid) list.get(field);

        } catch (EBufException e) {
            if (DefaultLog.doLog(8)) {
                DefaultLog.log(
                        "PricingUtils.getObjFromFlist",
                        8, e);
            }
        }

        return null;
    }

    /**
     * Get a POID from a flist.  This is a convenience method that 
     * avoids putting a try-catch block around the get operation.
     *
     * @param list Flist to get field from.
     * @param field Field to retrieve.
     * @return Value, or null if unable to extract (field missing, exception is
     * thrown, etc.)
     */
    public static Poid getPoidFromFlist(FList list, PoidField field) {
        try {
            // Make sure the value exists.
            if (!list.hasField(field)) {
                return null;
            }

            // Get the value.  It shouldn't be null (we just checked).
            return list.get(field);

        } catch (EBufException e) {
            if (DefaultLog.doLog(8)) {
                DefaultLog.log(
                        "PricingUtils.getPoidFromFlist",
                        8, e);
            }
        }

        return null;
    }

    /**
     * Set a String field in a flist.  If the value is null, the field is set
     * without a value.
     *
     * @param list Flist to set field in.
     * @param field Field to set.
     * @param value String to use to set the field's value.
     */
    public static void setStrField(FList list, StrField field, String value) {
        // Clear or set the value.
        if (value != null) {
            // Same rule as setDecimalField: a null string leaves the field present but without a
            // value.
            list.set(field, value);
        } else {
            list.set(field);
        }
    }

    /**
     * Get a String from a flist.  This is a convenience method that avoids 
     * putting a try-catch block around the get operation.
     *
     * @param list Flist to get field from.
     * @param field Field to retrieve.
     * @param defaultValue Value to return if field is missing.
     * @return Value, or defaultValue if unable to extract (field missing, 
     * exception is thrown, etc.)
     */
    public static String getStrFromFlist(
            FList list, StrField field, String defaultValue) {
        // An empty string in the field is returned as it is; only a missing or null value falls
        // back to the default.
        try {
            // Make sure the value exists.
            if (!list.hasField(field)) {
                return defaultValue;
            }

            // Extract the value.
            String value = list.get(field);

            // Return the value (or the default value if this field is null).
            return (value != null ? value : defaultValue);

        } catch (EBufException e) {
            if (DefaultLog.doLog(8)) {
                DefaultLog.log(
                        "PricingUtils.getStrFromFlist",
                        8, e);
            }
        }

        return defaultValue;
    }

    /**
     * Get a substructure from a flist.  This is a convenience method that
     * avoids putting a try-catch block around the get operation.
     *
     * @param list Flist to get field from.
     * @param field Field to retrieve.
     * @return Value, or null if unable to extract (field missing, exception is
     * thrown, etc.)
     */
    public static FList getSubStructFromFlist(FList list, SubStructField field) {
        try {
            // Make sure the value exists.
            if (!list.hasField(field)) {
                return null;
            }

            // Get the value.  It shouldn't be null (we just checked).
            return (FList) list.get(field);

        } catch (EBufException e) {
            if (DefaultLog.doLog(8)) {
                DefaultLog.log(
                        "PricingUtils.getSubStructFromFlist",
                        8, e);
            }
        }

        return null;
    }

    /**
     * Get a timestamp from a flist.  This is a convenience method that avoids
     * putting a try-catch block around the get operation.
     *
     * @param list Flist to get field from.
     * @param field Field to retrieve.
     * @param defaultValue Value to return if field is missing.
     * @return Value, or defaultValue if unable to extract (field missing, 
     * exception is thrown, etc.)
     */
    public static Date getTStampFromFlist(
            FList list, TStampField field, Date defaultValue) {
        // With a null default, callers receive null for a missing, empty or unreadable timestamp.
        try {
            // Make sure the value exists.
            if (!list.hasField(field)) {
                return defaultValue;
            }

            // Extract the value.
            Date value = (Date) list.get(field);

            // Return the value (or the default value if this field is null).
            return (value != null ? value : defaultValue);

        } catch (EBufException e) {
            if (DefaultLog.doLog(8)) {
                DefaultLog.log(
                        "PricingUtils.getTStampFromFlist",
                        8, e);
            }
        }

        return defaultValue;
    }

    /**
     * Add an element to an array in a flist.  If the array does not exist yet,
     * it is created with the element at offset 0.
     *
     * @param list List to receive element.
     * @param field Array field.
     * @param elem Element to add.
     */
    public static void addElemToFlist(
            FList list, ArrayField field, FList elem) {
        // An existing array gets the element appended; otherwise a new array is started at index
        // 0. A failure is logged and swallowed, and the caller is not told.
        try {
            // See if we might need to add to an existing array.
            if (list.hasField(field)) {
                // The field exists.  Get the array and add the new element.
                list.get(field).add(elem);
            } else {
                // We can create the array using the setElement method.
                list.setElement(field, 0, elem);
            }
        } catch (EBufException e) {
            if (DefaultLog.doLog(8)) {
                DefaultLog.log(
                        "PricingUtils.addElemToFlist",
                        8, e);
            }
        }
    }

    /**
     * Add an element to an array in a flist.  The element is added at the specified
     * offset.
     *
     * @param list List to receive element.
     * @param field Array field.
     * @param elem Element to add.
     * @param offset Offset (position in the array) to add the element.
     */
    public static void addElemToFlist(
            FList list, ArrayField field, FList elem, int offset) {
        // This writes straight to the given index with no existence check and no try block, so it
        // neither logs nor absorbs anything.
        list.setElement(field, offset, elem);
    }

    /**
     * Returns boolean value from the field in the flist.
     *
     */
    public static boolean getBooleanFromFlist(FList infoList, IntField field,
            boolean defaultValue) {
        // The boolean default is turned into 1 or 0, so a missing or unreadable field comes back
        // through getBooleanFromInt as that same default.
        int intValue = 0;
        if (defaultValue == true) {
            intValue = PricingUtils.getIntFromFlist(infoList, field, 1);
        } else {
            intValue = PricingUtils.getIntFromFlist(infoList, field, 0);
        }
        return getBooleanFromInt(intValue);
    }

    /**
     * Reports an object as deleted when either FldDeletedFlag or FldCmConnLen holds a non-null
     * value. Only the presence of a value matters, not its content.
     */
    public static boolean getDeletedInfoFromFlist(FList infoList) {
        boolean deleted = false;
        boolean deletedRates = false;
        // A missing field is skipped rather than read, so one field's absence does not hide the
        // other.
        try {
            deleted = infoList.hasField(FldDeletedFlag.getInst()) && (infoList.get(FldDeletedFlag.getInst()) != null);
            deletedRates = infoList.hasField(FldCmConnLen.getInst()) && (infoList.get(FldCmConnLen.getInst()) != null);
        } catch (EBufException e) {
            if (DefaultLog.doLog(8)) {
                DefaultLog.log("PricingUtils.getDeletedInfoFromFlist",
                        8, e);
            }
        }
        if (deleted == false && deletedRates == false) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Only 0 maps to false. Every other value, negative ones included, maps to true, so 2 and -1
     * both give true.
     */
    public static boolean getBooleanFromInt(int intRep) {
        boolean result = true;
        switch (intRep) {
        case 0:
            result = false;
            break;
        default:
            result = true;
            break;
        }
        return result;
    }

    /**
     * Get the tax supplier name for the given tax supplier ID. This uses the in-memory
     * method.
     *
     * @param supplierID ID of the tax supplier to get the name for
     */
    public static String getTaxSupplierName(Integer supplierID) {
        String supplierName = null;
        // If mSupplierIDs not set we do nothing
        if (mSupplierIds == null) {
            // Every lookup gives null until setTaxSupplierIDName has been called with a map.
            return null;
        }
        // If supplierID is in mSupplierIDs return the name
        if (mSupplierIds.containsKey(supplierID)) {
            // Values are returned through toString, so a map whose values are not Strings still
            // yields their text. An ID absent from the map gives null.
            supplierName = mSupplierIds.get(supplierID).toString();
        }
        return supplierName;
    }

    /**
     * Set the whole map of tax supplier IDs to names.
     *
     * @param param the hashmap to set
     */
    public static void setTaxSupplierIDName(HashMap param) {
        // The caller's map is kept by reference, not copied, so later changes the caller makes to
        // it show up in lookups. Passing null makes lookups return null again.
        mSupplierIds = param;
    }

}
