/*
 * Holds a string with a start and an end index, set by the constructor and read through getters;
 * two tags are equal only when all three values match.
 */
package com.portal.pricing;

public class HierArrayTag
	{
	
		String mData;
		int mKidStart;
		int mKidEnd;
		
		public HierArrayTag(String data, int start, int end)
		{
			mData = data;
			mKidStart = start;
			mKidEnd = end;
		}
		
		public String getData()
		{
			return mData;	
		}

		public int getKidStart()
		{
			return mKidStart;	
		}
		
		public int getKidEnd()
		{
			return mKidEnd;	
		}
		
		public boolean equals(Object o)
		{
			if (o != null && o instanceof HierArrayTag)
			{
				HierArrayTag tag = (HierArrayTag) o;
				// Strings compare by content and indices by value, so two separate tags built from
				// the same arguments are equal.
				return (mData.equals(tag.mData) && mKidStart == tag.mKidStart && mKidEnd == tag.mKidEnd);
			}
			return false;
		}
	}
