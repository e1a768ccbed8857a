package com.braravia.fitsifu.jordanyeoh.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details.
 */
public class SkuDetails {
	String mItemType;
	String mSku;
	String mType;
	String mPrice;
	/**
	 * Despite the name, this holds the amount in currency units, not micros. It stays null when
	 * not parsed.
	 */
	Double mPriceAmountMicros;
	String mPriceCurrencyCode;
	String mTitle;
	String mDescription;
	String mJson;

	/**
	 * Instantiates a new sku details.
	 * 
	 * @param jsonSkuDetails
	 *            the json sku details
	 */
	public SkuDetails(String jsonSkuDetails) throws JSONException {
		// Defaults the item type to "inapp".
		this("inapp", jsonSkuDetails);
	}

	/**
	 * Instantiates a new sku details.
	 * 
	 * @param itemType
	 *            the item type
	 * @param jsonSkuDetails
	 *            the json sku details
	 */
	public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
		mItemType = itemType;
		mJson = jsonSkuDetails;
		// Throws JSONException if the text is not a JSON object. optString turns missing fields
		// into empty strings.
		JSONObject o = new JSONObject(mJson);
		mSku = o.optString("productId");
		mType = o.optString("type");
		mPrice = o.optString("price");
		// Inserts a decimal point six digits from the right, so "1990000" becomes 1.99. Values of
		// six digits or fewer, including a missing field, leave the amount null.
		String mPriceAmountMicrosStr = o.optString("price_amount_micros");
		if ((mPriceAmountMicrosStr != null) &&
			(mPriceAmountMicrosStr.length() > 6)) {
			mPriceAmountMicros = Double.parseDouble(new StringBuilder(mPriceAmountMicrosStr).insert(
					mPriceAmountMicrosStr.length()-6, ".").toString());
		}
		mPriceCurrencyCode = o.optString("price_currency_code");
		mTitle = o.optString("title");
		mDescription = o.optString("description");
	}

	/**
	 * Gets the sku.
	 * 
	 * @return the sku
	 */
	public String getSku() {
		return mSku;
	}

	/**
	 * Gets the type.
	 * 
	 * @return the type
	 */
	public String getType() {
		return mType;
	}

	/**
	 * Gets the price.
	 * 
	 * @return the price
	 */
	public String getPrice() {
		return mPrice;
	}

	/**
	 * Gets the title.
	 * 
	 * @return the title
	 */
	public String getTitle() {
		return mTitle;
	}

	/**
	 * Gets the description.
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return mDescription;
	}
	
	/**
	 * Gets the price amount, converted from micros.
	 * 
	 * @return the price amount
	 */
	public Double getPriceAmountMicros() {
		return mPriceAmountMicros;
	}

	/**
	 * Gets the price currency code.
	 * 
	 * @return the price currency code
	 */
	public String getPriceCurrencyCode() {
		return mPriceCurrencyCode;
	}

	@Override
	public String toString() {
		// Includes the raw JSON exactly as received.
		return "SkuDetails:" + mJson;
	}
}
