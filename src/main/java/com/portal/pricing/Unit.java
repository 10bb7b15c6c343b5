/*
 * Keeps a numeric unit code and its display string in step. Setting the code looks up
 * "unit.<code>" in the pricing resource bundle. Setting the string parses any leading number back
 * into the code. Equality and hashing use only the code, and populate reads the code from an
 * flist.
 */
package com.portal.pricing;

import com.portal.pcm.DefaultLog;
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldScaledUnit;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Unit
{
    private int mUnit;
    private String mUnitStr;
    private ResourceBundle mBundle;

    public Unit()
    {
        this(0);
    }

    public Unit(int unit)
    {
        mBundle = PricingUtils.getPricingResources();
        setUnit(unit);
    }

    public Unit(Unit unit)
    {
        mBundle = PricingUtils.getPricingResources();
        setUnit(unit.getUnit());
        // setUnit has just filled the string from the bundle, so this call must come after it for
        // the copied label to win.
        setUnitStr(unit.getUnitStr());
    }

    public int getUnit()
    {
        return mUnit;
    }

    public void setUnit(int unit)
    {
        mUnit = unit;
        try
        {
            setUnitStr(mBundle.getString("unit." + Integer.toString(mUnit)));
        }
        catch (MissingResourceException e)
        {
            // A code with no bundle entry gets an empty string, which makes toString fall back to
            // the no-name format.
            setUnitStr("");
        }
    }

    public String getUnitStr()
    {
        return mUnitStr;
    }

    public void setUnitStr(String unit)
    {
        mUnitStr = unit;
        // Only the part before '[' is parsed as the unit number.
        int index = unit.indexOf('[');
        if (index > -1)
        {
            // For example "60[sec]" is cut to "60", so mUnit becomes 60.
            unit = unit.substring(0, index);
        }
        // A string that does not parse as an integer leaves mUnit unchanged.
        try
        {
            mUnit = Integer.parseInt(unit);
        }
        catch (NumberFormatException nfe) {}
    }

    public String toString()
    {
        String format = mBundle.getString("unit.format");
        Object[] params = new Object[2];
        params[0] = getUnitStr();
        params[1] = Integer.toString(getUnit());
        if (getUnitStr().length() == 0)
        {
            format = mBundle.getString("unit.noname.format");
            params[0] = mBundle.getString("unit");
        }
        return MessageFormat.format(format, params);
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof Unit))
        {
            return false;
        }

        Unit cmp = (Unit) obj;
        return (cmp.getUnit() == this.getUnit());
    }

    public int hashCode()
    {
        return getUnit();
    }

    public boolean populate(FList flistBuf)
    {
        if (flistBuf == null)
        {
            if (DefaultLog.doLog(2))
            {
                // No Flist.
                DefaultLog.log(this, 2,
                    "Null FList");
            }
            return false;
        }

        // A missing field gives code 0, the same as the default constructor.
        setUnit(PricingUtils.getEnumFromFlist(flistBuf, FldScaledUnit.getInst(),
                0));
        return true;
    }
}
