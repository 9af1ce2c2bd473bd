package com.wa.sdk.csc;

/**
 * The customer service module (CSC CSC).
 */
public interface WAICsc {
    boolean isOpenAiHelp();

    void openAiHelpV2();
}
