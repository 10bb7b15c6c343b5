/*
 * Holds one consumption rule's id, name and description. Equality and hashCode use only the id, so
 * two rules with the same id but different names or descriptions are equal and collapse into one
 * entry in a hash-based set.
 */
package com.portal.pricing;

public class ConsumptionRules{

    private String mConRuleName;
    private String mConRuleDesc;
    private int mConRuleId;

    public ConsumptionRules(int conRuleId, String conRuleName, String conRuleDesc){
        mConRuleDesc = conRuleDesc;
        mConRuleName = conRuleName;
        mConRuleId   = conRuleId;
    }

    public String getConRuleDesc(){
        return mConRuleDesc;
    }

    public int getConRuleId(){
        return mConRuleId;
    }

    public String getConRuleName(){
        return mConRuleName;
    }

    public boolean equals(Object obj){

        if(obj == null || !(obj instanceof ConsumptionRules))
            return false;

        if(obj == this)
            return true;

        ConsumptionRules rhs = (ConsumptionRules) obj;

        return this.mConRuleId == rhs.getConRuleId();

    }


    public int hashCode(){
        return mConRuleId;
    }


    /**
     * Returns only the name, which is null if the rule was built with a null name.
     */
    public String toString(){
        return mConRuleName;
    }
}
