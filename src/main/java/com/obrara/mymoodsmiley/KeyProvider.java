/*
 * Builds a key string and a payload string piece by piece in static fields, so every instance
 * shares the same values. The key needs startKey, appendKey and finishKey in that order; the
 * payload needs startPayload then finishPayload. Each finish call sets a flag. After that, every
 * build call returns at once, so the values stay fixed for the process. getKey and getPayload
 * throw until the matching finish call has run.
 */
package com.obrara.mymoodsmiley;

import com.obrara.smileyapplibrary.provider.DrawableProvider;

// Assembles the public key and the payload in several steps
public class KeyProvider implements DrawableProvider
{
    /**
     * Set only by finishKey; once true, every key-building method returns without changing
     * publicKey.
     */
    private static boolean publicKeyBuilt = false;
    private static boolean payloadBuilt = false;

    private static String publicKey;
    private static String payload;

    @Override
    public void startKey()
    {
        if (publicKeyBuilt)
        {
            return;
        }

        // Plain assignment, so startKey must come first: appendKey and finishKey only append, and
        // appending to a null field would put the text "null" in front.
        publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhH+G46++PSvvz6Kza7x+J9wGNZ";

        // An int added to a String is string concatenation, so 79 becomes the two characters "79"
        // at the front of this piece.
        publicKey += 79 + "EGP4KmNK5VUDZOFThRiJvJjAMzJp9ilu9fLMw2jIQtbJILY8ayJXUK8Jqz11Km8F0";

        // Evaluated left to right as string concatenation, giving "3", then the text, then "8",
        // all appended.
        publicKey += 3 + "w3cMaGHc96E16ihi" + 8;

        publicKey += "JXJyeBLhlMkX5agB41/hAVYG/ckaSqclt4Qj4uUShwp" + 3;
    }

    @Override
    public void appendKey()
    {
        if (publicKeyBuilt)
        {
            return;
        }

        publicKey += "IRuJdxxZpKyYfus9Zw4mzR19eXVkKwtNEVHE/TjbmOHPvS2M8P2YRcIsX45hL/7dGEHDCrKfSvjFgCWWyM2Kun+3xxDkfXxKa9MdfWijLXpNC8pfhxbHowrUr53j9q0Xmz6UcQT06NT8";
    }

    @Override
    public void finishKey()
    {
        if (publicKeyBuilt)
        {
            return;
        }

        publicKey += "pDLWjq48e67nPp2DFLY+1aK3rFqDJUYt2l8q51jamBmyXowIDAQAB";

        publicKeyBuilt = true;
    }

    @Override
    public String getKey() throws Exception
    {
        if (!publicKeyBuilt)
        {
            throw new Exception("Key not built yet");
        }

        return publicKey;
    }

    @Override
    public void startPayload()
    {
        if (payloadBuilt)
        {
            return;
        }

        // Resetting to empty makes a second startPayload before finishPayload start over instead
        // of appending.
        payload = "";

        // The left operand is already a String, so 30 and 8 are appended as digit text.
        payload += "BIII" + 30 + "yS0NW9NBhd" + 8;
    }

    @Override
    public void finishPayload()
    {
        if (payloadBuilt)
        {
            return;
        }

        payload += "Ad32awkvs36";

        payloadBuilt = true;
    }

    @Override
    public String getPayload() throws Exception
    {
        if (!payloadBuilt)
        {
            throw new Exception("Payload not built yet");
        }

        return payload;
    }
}
