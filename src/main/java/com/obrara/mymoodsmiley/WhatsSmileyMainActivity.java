package com.obrara.mymoodsmiley;

import com.obrara.smileyapplibrary.activities.SmileyMainActivity;

/**
 * This app's main screen, as named by WhatsSmileyApplication.getMainActivityClass().
 */
public class WhatsSmileyMainActivity extends SmileyMainActivity {
}
