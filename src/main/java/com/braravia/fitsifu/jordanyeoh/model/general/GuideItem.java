/*
 * Immutable guide entry with a title, a description and two optional texts, one for exhaust and
 * one for hypertrophy.
 */
package com.braravia.fitsifu.jordanyeoh.model.general;

import org.apache.commons.lang3.StringUtils;

public class GuideItem {

    private final String itemTitle;
    private final String itemDesc;
    private final String itemExhaust;
    private final String itemHypertrophy;

    public GuideItem(String itemTitle, String itemDesc, String itemExhaust, String itemHypertrophy) {
        this.itemTitle = itemTitle;
        this.itemDesc = itemDesc;
        this.itemExhaust = itemExhaust;
        this.itemHypertrophy = itemHypertrophy;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getItemExhaust() {
        return itemExhaust;
    }

    public String getItemHypertrophy() {
        return itemHypertrophy;
    }

    /**
     * True only when both exhaust and hypertrophy texts are non-null and non-empty; one missing or
     * empty text makes it false.
     */
    public boolean isRoundsSets() {
        return !StringUtils.isEmpty(itemExhaust) && !StringUtils.isEmpty(itemHypertrophy);
    }
}
