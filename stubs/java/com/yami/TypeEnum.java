// Stand-in for the com.yami camera/ID-card SDK's TypeEnum (a private SDK, not served): the kinds of document overlay.
package com.yami;

public class TypeEnum {
    public enum LayerType {
        BANK_CARD, HK_MACAO_TAIWAN_PASSES_POSITIVE, HK_MACAO_TAIWAN_PASSES_NEGATIVE, IDCARD_POSITIVE, IDCARD_NEGATIVE,
        PASSPORT_PERSON_INFO, PASSPORT_ENTRY_AND_EXIT, EID_CARD, CAR_NO_CARD
    }
}
