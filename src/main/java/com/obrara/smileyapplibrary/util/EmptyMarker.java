package com.obrara.smileyapplibrary.util;

/**
 * Placeholder in a package list where a native ad goes once one is loaded; until then the list
 * shows nothing for it.
 */
public class EmptyMarker {
}
