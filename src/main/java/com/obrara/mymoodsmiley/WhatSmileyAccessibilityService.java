package com.obrara.mymoodsmiley;

import com.obrara.smileyapplibrary.accessibility.SmileyAccessibilityService;

public class WhatSmileyAccessibilityService extends SmileyAccessibilityService
{
    public WhatSmileyAccessibilityService()
    {
        super();
    }

    /**
     * Relative class name with a leading dot; the application also returns it as its accessibility service name.
     */
    public static String getServiceClassName()
    {
        return ".WhatSmileyAccessibilityService";
    }
}
