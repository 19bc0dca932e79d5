/*
 * Supplies a sticker catalog on top of SmileyCatalog: a fixed, ordered list of drawable ids, text
 * overlays for a set of heart and "happy" drawables, and a few index-based display rules. The
 * constructor stores the application's Resources, creates the two group lists and then runs
 * loadDrawables with an empty group array, so this class's own loop adds no groups at that point.
 * createTextStyle turns a drawable id into a SmileyImage carrying text, font, color, position and
 * background image, and returns null for ids or Resources it does not handle. shouldShow reads
 * builtinIds, so its answers depend on the groups present in that list.
 */
package com.obrara.mymoodsmiley;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.obrara.smileyapplibrary.SmileyApplication;
import com.obrara.smileyapplibrary.SmileyCatalog;
import com.obrara.smileyapplibrary.SmileyImage;
import com.obrara.smileyapplibrary.util.ReflectionUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A catalog subclass whose static arrays are all empty. Its content comes from drawableIds, the
 * text rules in createTextStyle and the fixed values returned by the getters.
 */
public class HeartCustomPack extends SmileyCatalog {
        /**
         * Returned as is by getIconIds. It has no elements, so the pack reports no icon ids.
         */
        public static final int[] packIds = {};
        /**
         * Resource ids of comma-separated drawable-name strings that the constructor passes to
         * loadDrawables. Because the array is empty, the override's loop runs zero times.
         */
        public final static int[] groupStringIds = {};
        /**
         * Returned by getNames. The list is static, so every instance shares this one list, and it
         * starts empty.
         */
        public static final ArrayList<String> smileyNames = new ArrayList<String>();

        /**
         * The application's own Resources. createTextStyle compares the caller's Resources with
         * this object and styles nothing when they differ.
         */
        private final Resources appResources;

        public HeartCustomPack(SmileyApplication smileyApplication) {
                appResources = smileyApplication.getResources();
                String packageName = smileyApplication.getPackageName();
                // Both lists are created before loadDrawables runs, because the override appends
                // one entry per group to each of them. Appending in step keeps them aligned: group
                // k's ids and names sit at the same index.
                builtinIds = new ArrayList<>();
                builtinNames = new ArrayList<>();
                // This calls the overridden loadDrawables. Java has already run this class's field
                // initializers by now, so drawableIds is set even if the override or code it calls
                // reads it.
                loadDrawables(appResources, groupStringIds, packageName);
        }

        @Override
        public int getSize()
        {
                // A constant 8, independent of how many ids getIds returns or how many groups
                // builtinIds holds.
                return 8;
        }

        /**
         * Works in two steps. It first maps the drawable id to an index i, then derives every
         * field from i and thumbnail. Indices 0 to 11 are the valentine, love-you and birthday
         * heart ids, four each. Index 16 covers four "happy" drawables that get their own layout
         * further down.
         */
        @Override
        public SmileyImage createTextStyle(Context context, Resources resourcesOrigin, int id,
                boolean thumbnail) {
                // Only requests whose Resources equal the application's Resources are styled. Any
                // other Resources returns null before the id is even looked at.
                if (resourcesOrigin.equals(appResources) == false) {
                        return null;
                }
                // i stays -1 for any id not listed in the switch, and that sends the method to the
                // final return null.
                int i = -1;
                // Each theme's four ids take consecutive indices: valentine 0 to 3, love-you 4 to
                // 7, birthday 8 to 11. The later switches rely on the offset inside each group of
                // four. For example, heart_custom_love_you_1 maps to 5, which is offset 1 of the
                // love-you group.
                switch (id) {
                case R.drawable.heart_custom_valentine_0:
                        i = 0;
                        break;
                case R.drawable.heart_custom_valentine_1:
                        i = 1;
                        break;
                case R.drawable.heart_custom_valentine_2:
                        i = 2;
                        break;
                case R.drawable.heart_custom_valentine_3:
                        i = 3;
                        break;
                case R.drawable.heart_custom_love_you_0:
                        i = 4;
                        break;
                case R.drawable.heart_custom_love_you_1:
                        i = 5;
                        break;
                case R.drawable.heart_custom_love_you_2:
                        i = 6;
                        break;
                case R.drawable.heart_custom_love_you_3:
                        i = 7;
                        break;
                case R.drawable.heart_custom_birthday_0:
                        i = 8;
                        break;
                case R.drawable.heart_custom_birthday_1:
                        i = 9;
                        break;
                case R.drawable.heart_custom_birthday_2:
                        i = 10;
                        break;
                case R.drawable.heart_custom_birthday_3:
                        i = 11;
                        break;
                // Four different drawables share index 16. The block for i == 16 tells them apart
                // by switching on id again.
                case R.drawable.custom_happy_3:
                case R.drawable.custom_happy_4:                 
                case R.drawable.custom_happy_7:
                case R.drawable.custom_happy_9:
                        i = 16;
                        break;
                }
                // From here on, every field depends on i and thumbnail, except in the index-16
                // block, which also reads id.
                if (i >= 0) {
                        SmileyImage item = new SmileyImage();
                        item.thumbnail = thumbnail;
                        // Parity picks one of two layouts. Even i gets rotation 0, the first font,
                        // textX 2, textY 0 and maxWidthPercent 0. Odd i gets a -15 rotation, the
                        // second font, smaller text shifted right and down, and a negative width
                        // percent. Worked example: i = 5 with thumbnail false gives rotation -15,
                        // textSize 44, textX 8, textY 16 and maxWidthPercent -8.
                        item.textRotation = (i % 2 == 0 ? 0 : -15);
                        item.fontPath = (i % 2 == 0 ? "fonts/greatvibes_regular.otf" : "fonts/permanent_marker.ttf" );
                        // Thumbnails use far smaller numbers. For even i the text size is 10
                        // instead of 70, and for odd i it is 6 instead of 44, so a thumbnail-sized
                        // SmileyImage must not be reused at full size.
                        item.textSize = (i % 2 == 0 ? (thumbnail ? 10 : 70) : (thumbnail ? 6 : 44) );
                        item.textX = ( i % 2 == 0 ? 2 : (thumbnail ? 4 : 8) );
                        item.textY = ( i % 2 == 0 ? 0 : (thumbnail ? 7 : 16) );
                        item.maxWidthPercent = ( i % 2 == 0 ? 0 : (thumbnail ? -2 : -8) );
                        // White is the default color. Only the index-16 block changes it.
                        item.textColor = Color.WHITE;
                        
                        // The text is chosen by pair. Offsets 0 and 2 of a theme take the full
                        // wording, and offsets 1 and 3 take the simplified one. For example, i = 4
                        // and i = 6 both get i_love_you_custom. getString resolves the string for
                        // the context's current configuration. Index 16 matches no case here and
                        // receives its text in the block below.
                        switch (i) {
                        case 0:
                        case 2:
                                item.text = context.getString(R.string.happy_valentine_custom);
                                break;
                        case 1:
                        case 3:
                                item.text = context.getString(R.string.happy_valentine_custom_simplified);
                                break;
                        case 4:
                        case 6:
                                item.text = context.getString(R.string.i_love_you_custom);
                                break;
                        case 5:
                        case 7:
                                item.text = context.getString(R.string.i_love_you_custom_simplified);
                                break;
                        case 8:
                        case 10:
                                item.text = context.getString(R.string.happy_birthday_custom);
                                break;
                        case 9:
                        case 11:
                                item.text = context.getString(R.string.happy_birthday_custom_simplified);
                                break;
                        case 12:
                        case 14:
                                item.text = context.getString(R.string.merry_christmas);
                                break;
                        case 13:
                        case 15:
                                item.text = context.getString(R.string.happy_new_year);
                                break;
                        case 17:
                        case 18:
                        		item.text = context.getString(R.string.happy_holidays);
                        	break;
                }
                        
                        // Offsets 0 and 1 of each theme use heart_custom_hd, and offsets 2 and 3
                        // use heart_custom_high, so each background appears with both the full and
                        // the simplified wording. Index 16 matches no case and gets its imageResId
                        // in the next block.
                        switch (i) {
                        case 0:
                        case 1:
                        case 4:
                        case 5:                 
                        case 8:
                        case 9:
                        case 12:
                        case 13:
                        case 17:
                                item.imageResId = R.drawable.heart_custom_hd;
                                break;
                        case 2:
                        case 3:
                        case 6:
                        case 7:
                        case 10:
                        case 11:
                        case 14:
                        case 15:
                        case 18:
                        	item.imageResId = R.drawable.heart_custom_high;
                        break;
                }
                                                
                        // All four happy drawables share black text, a third font and the new-year
                        // string. Each id case then sets imageResId, rotation, textSize, textX,
                        // textY and maxWidthPercent, so for index 16 nothing set by the parity
                        // rules above remains except thumbnail.
                        if( i == 16)
                        {
                        	item.textColor = Color.BLACK;
                        	item.fontPath = "fonts/trashhand.ttf";
                        	item.text = context.getString(R.string.happy_new_year);
                        	
                        	// The background image is the same drawable that was requested. Each
                        	// one has its own rotation, size, offset and width limit. The width
                        	// limit is negative for custom_happy_3 and _4 and positive for _7 and
                        	// _9. Example: custom_happy_4 as a thumbnail gets rotation -8,
                        	// textSize 13, textX -2, textY 44 and maxWidthPercent -26.
                        	switch(id)
                        	{
                        		case R.drawable.custom_happy_3: 
                        		item.imageResId =R.drawable.custom_happy_3;
                        		item.textRotation = -8;
                        		item.textSize = thumbnail ? 10 : 30;
                        		item.textX = thumbnail ? -4 : -6;
                        		item.textY = thumbnail ? 30 : 22;
                        		item.maxWidthPercent = thumbnail ? -20 : -16;
                        		break;
                        		
                        		case R.drawable.custom_happy_4: 
                        		item.imageResId =R.drawable.custom_happy_4;
                        		item.textRotation = -8;
                        		item.textSize = thumbnail ? 13 : 38;
                        		item.textX = thumbnail ? -2 : -3;
                        		item.textY = thumbnail ? 44 : 38;
                        		item.maxWidthPercent = thumbnail ? -26 : -18;
                        		break;
                        		
                        		case R.drawable.custom_happy_7: 
                        		item.imageResId =R.drawable.custom_happy_7;
                        		item.textRotation = -18;
                        		item.textSize = thumbnail ?  10: 30;
                        		item.textX = thumbnail ? -2 : -4;
                        		item.textY = thumbnail ? 38 : 30;
                        		item.maxWidthPercent = thumbnail ? 90 : 70;
                        		break;
                        		
                        		case R.drawable.custom_happy_9: 
                        		item.imageResId =R.drawable.custom_happy_9;
                        		item.textRotation = -18;
                        		item.textSize = thumbnail ?  9 : 28;
                        		item.textX = thumbnail ? -2 : -4;
                        		item.textY = thumbnail ? -22 : -18;
                        		item.maxWidthPercent = thumbnail ? 110 : 86;
                        		break;
                        	}
                        }
                        
                        // Odd indices, which carry the simplified wordings, and index 16 are shown
                        // in upper case, while even heart indices keep the string as stored.
                        // toUpperCase without a Locale argument uses the default locale.
                        if( i % 2 == 1 || i == 16)
                        	item.text = item.text.toUpperCase();
                        
                        // Every non-null result is a new SmileyImage, so callers can change it
                        // without affecting later calls.
                        return item;
                }
                // Reached for any id outside the mapping above. Callers must handle null for
                // unknown drawables as well as for foreign Resources.
                return null;
        }

        @Override
        public ArrayList<Integer> getIds() {
                // Returns the drawableIds list itself, not a copy. Any change a caller makes to it
                // shows up in every later call on this same instance.
                return drawableIds;
        }

        @Override
        protected void loadDrawables(Resources resources, int[] stringIds, String packageName) {
                // The base work runs before this loop, so anything it appends to builtinIds comes
                // before the groups added here.
                super.loadDrawables(resources, stringIds, packageName);
                for( int stringId : stringIds)
                {
                        // Each string resource holds a comma-separated list of drawable names; for
                        // example, "a,b" gives the names a and b. Names are used exactly as split,
                        // so spaces around commas stay part of the name. String.split drops
                        // trailing empty entries, so a final comma adds nothing.
                        final String drawableNosExtension = resources.getString(stringId);
                        final String[] tab = drawableNosExtension.split(",");
                        final ArrayList<Integer> drawablesIds = new ArrayList<Integer>(); 
                        final ArrayList<String> drawablesNames = new ArrayList<String>();
                        for( final String drawableName : tab )
                        {
                                drawablesNames.add(drawableName);
                                // Each name becomes an int by reading the static int field of that
                                // name on ResourceIds.Drawable. Ids and names are appended in the
                                // same order, so position j in both lists refers to the same
                                // drawable.
                                final int drawableId = ReflectionUtils.getStaticIntField(ResourceIds.Drawable.class, drawableName);
                                drawablesIds.add(Integer.valueOf(drawableId));
                        }
                        // One entry per string resource. builtinIds and builtinNames grow
                        // together, so group indices stay aligned. The names are stored as a fresh
                        // ArrayList copied from drawablesNames.
                        builtinIds.add( drawablesIds ); 
                        builtinNames.add( new ArrayList<String>(drawablesNames) ); 
                }
        }
        
        @Override
        public boolean isAnimated(int id) {
                // The values 0, 1, 4 and 8 are reported as animated here without consulting the
                // base class. Any other value falls through to the base class's rule.
                boolean animated = ( id == 0 ||
                                id == 1 ||
                                id == 4 ||
                                id == 8 );
                return animated ? true : super.isAnimated(id);
        }
        
        @Override
        public boolean shouldShow(boolean custom, int dataIdx, int pos) {
                // Only non-custom items can be shown, and only at two positions. With dataIdx 12,
                // that is the last entry of group 9; with dataIdx 9, the last entry of group 6.
                boolean should = true;
                if( custom == false )
                {
                        // The dataIdx test is evaluated first, so builtinIds.get runs only for
                        // dataIdx 12 or 9. In those cases builtinIds must hold at least dataIdx -
                        // 2 groups, or get throws IndexOutOfBoundsException. Example: if group 9
                        // has 5 entries, shouldShow(false, 12, 4) returns true and
                        // shouldShow(false, 12, 3) returns false.
                        if( dataIdx == 12 && pos == builtinIds.get(dataIdx-3).size() - 1)
                                return should;
                        if( dataIdx == 9 && pos == builtinIds.get(dataIdx-3).size() - 1)
                                return should;
                }
                // Every other combination returns false, including any call with custom set to
                // true.
                should = false;
                return should;
        }
        
        /**
         * The ordered drawable ids returned by getIds. Each instance builds its own resizable
         * ArrayList copied from a fixed Arrays.asList list, so the list can be changed through
         * getIds. Some entries, such as heart_custom_valentine_2 and heart_custom_love_you_3, are
         * also ids that createTextStyle gives a text overlay.
         */
        protected final ArrayList<Integer> drawableIds = new ArrayList<Integer>( Arrays.asList(
                Integer.valueOf(R.drawable.yellow_vista_73),
                Integer.valueOf(R.drawable.anim_message2),
                Integer.valueOf(R.drawable.anim_couple6),
                Integer.valueOf(R.drawable.smiley_anim),
                Integer.valueOf(R.drawable.cute_18),
                Integer.valueOf(R.drawable.gif_dj_0),
                Integer.valueOf(R.drawable.anim_message1),
                Integer.valueOf(R.drawable.e_1f595),
                Integer.valueOf(R.drawable.anim_sign1),
                Integer.valueOf(R.drawable.anim_couple3),
                Integer.valueOf(R.drawable.gif_birthday_text_2),
                Integer.valueOf(R.drawable.gif_birthday_cake_0),
                Integer.valueOf(R.drawable.birthday_0),
                Integer.valueOf(R.drawable.emoticon_4),
                Integer.valueOf(R.drawable.gif_santa_dance_0),
                Integer.valueOf(R.drawable.gif_santa_dance_1),
                Integer.valueOf(R.drawable.glossy_10),
                Integer.valueOf(R.drawable.gif_champagne_0),
                Integer.valueOf(R.drawable.nanimals_28),
                Integer.valueOf(R.drawable.emoticon_10),
                Integer.valueOf(R.drawable.gif_santa_0),
                Integer.valueOf(R.drawable.love_0),
                Integer.valueOf(R.drawable.anim_cupidon1),
                Integer.valueOf(R.drawable.yellow_vista_0),
                Integer.valueOf(R.drawable.gif3),
                Integer.valueOf(R.drawable.yellow_vista_32),
                Integer.valueOf(R.drawable.anim_burning1),
                Integer.valueOf(R.drawable.anim_sparkling1),
                Integer.valueOf(R.drawable.app_smiley2),
                Integer.valueOf(R.drawable.love_anim2),
                Integer.valueOf(R.drawable.gif_celebrate_0),
                Integer.valueOf(R.drawable.kisshug),
                Integer.valueOf(R.drawable.love_29),
                Integer.valueOf(R.drawable.gif_birthday_text_1),
                Integer.valueOf(R.drawable.gif_newyear_2),
                Integer.valueOf(R.drawable.collection_37),
                Integer.valueOf(R.drawable.anim_couple2),
                Integer.valueOf(R.drawable.yellow_vista_15),
                Integer.valueOf(R.drawable.gif_newyear_3),
                Integer.valueOf(R.drawable.yellow_vista_40),
                Integer.valueOf(R.drawable.outlined_7),
                Integer.valueOf(R.drawable.app_smiley1),
                Integer.valueOf(R.drawable.love_3),
                Integer.valueOf(R.drawable.love_2),
                Integer.valueOf(R.drawable.yellow_vista_58),
                Integer.valueOf(R.drawable.yellow_vista_5),
                Integer.valueOf(R.drawable.e_1f48b),
                Integer.valueOf(R.drawable.heart_custom_love_you_2),
                Integer.valueOf(R.drawable.mom_anim),
                Integer.valueOf(R.drawable.love_21),
                Integer.valueOf(R.drawable.outlined_3),
                Integer.valueOf(R.drawable.collection_6),
                Integer.valueOf(R.drawable.yellow_vista_79),
                Integer.valueOf(R.drawable.gif_3kings),
                Integer.valueOf(R.drawable.apple_4),
                Integer.valueOf(R.drawable.collection_12),
                Integer.valueOf(R.drawable.gif_newyear_1),
                Integer.valueOf(R.drawable.yellow_vista_1),
                Integer.valueOf(R.drawable.yellow_vista_2),
                Integer.valueOf(R.drawable.love_anim),
                Integer.valueOf(R.drawable.heart_custom_love_you_3),
                Integer.valueOf(R.drawable.cute_13),
                Integer.valueOf(R.drawable.yellow_vista_12),
                Integer.valueOf(R.drawable.nanimals_32),
                Integer.valueOf(R.drawable.gif_newyear_4),
                Integer.valueOf(R.drawable.cute_32),
                Integer.valueOf(R.drawable.social_68),
                Integer.valueOf(R.drawable.emoticon_18),
                Integer.valueOf(R.drawable.love_33),
                Integer.valueOf(R.drawable.love_anim3),
                Integer.valueOf(R.drawable.nhallo_43),
                Integer.valueOf(R.drawable.yellow_vista_51),
                Integer.valueOf(R.drawable.yellow_vista_31),
                Integer.valueOf(R.drawable.love_38),
                Integer.valueOf(R.drawable.smiley_fingers_noise_0),
                Integer.valueOf(R.drawable.yellow_vista_37),
                Integer.valueOf(R.drawable.love_14),
                Integer.valueOf(R.drawable.vrac_5),
                Integer.valueOf(R.drawable.loven_16),
                Integer.valueOf(R.drawable.nhand_11),
                Integer.valueOf(R.drawable.emoticon_32),
                Integer.valueOf(R.drawable.love_6),
                Integer.valueOf(R.drawable.glossy_3),
                Integer.valueOf(R.drawable.gif_cheers_0),
                Integer.valueOf(R.drawable.love_20),
                Integer.valueOf(R.drawable.birthday_14),
                Integer.valueOf(R.drawable.nanimals_24),
                Integer.valueOf(R.drawable.e_1f382),
                Integer.valueOf(R.drawable.valentine_couple),
                Integer.valueOf(R.drawable.birthday_19),
                Integer.valueOf(R.drawable.emoticonshd_59),
                Integer.valueOf(R.drawable.nhand_0),
                Integer.valueOf(R.drawable.e_1f942),
                Integer.valueOf(R.drawable.grassy_7),
                Integer.valueOf(R.drawable.yellow_vista_8),
                Integer.valueOf(R.drawable.loven_23),
                Integer.valueOf(R.drawable.panda_mini_sticker_9),
                Integer.valueOf(R.drawable.outlined_23),
                Integer.valueOf(R.drawable.love_27),
                Integer.valueOf(R.drawable.yellow_vista_10),
                Integer.valueOf(R.drawable.yellow_vista_7),
                Integer.valueOf(R.drawable.collection_38),
                Integer.valueOf(R.drawable.e_1f618),
                Integer.valueOf(R.drawable.emoticon_5),
                Integer.valueOf(R.drawable.love_4),
                Integer.valueOf(R.drawable.nyolks_78),
                Integer.valueOf(R.drawable.yellow_vista_48),
                Integer.valueOf(R.drawable.birthday_15),
                Integer.valueOf(R.drawable.outlined_18),
                Integer.valueOf(R.drawable.yellow_vista_38),
                Integer.valueOf(R.drawable.yellow_vista_76),
                Integer.valueOf(R.drawable.e_1f4a9),
                Integer.valueOf(R.drawable.nanimals_12),
                Integer.valueOf(R.drawable.yellow_vista_28),
                Integer.valueOf(R.drawable.nanimals_7),
                Integer.valueOf(R.drawable.loven_22),
                Integer.valueOf(R.drawable.smiley_dab_new),
                Integer.valueOf(R.drawable.loven_11),
                Integer.valueOf(R.drawable.nsmall_55),
                Integer.valueOf(R.drawable.nhallo_0),
                Integer.valueOf(R.drawable.nanimals_8),
                Integer.valueOf(R.drawable.birthday_16),
                Integer.valueOf(R.drawable.nhallo_63),
                Integer.valueOf(R.drawable.e_1f984),
                Integer.valueOf(R.drawable.birthday_kawai_1),
                Integer.valueOf(R.drawable.collection_58),
                Integer.valueOf(R.drawable.emoticonshd_5),
                Integer.valueOf(R.drawable.love_26),
                Integer.valueOf(R.drawable.heart_custom_valentine_2),
                Integer.valueOf(R.drawable.love_19),
                Integer.valueOf(R.drawable.love_41),
                Integer.valueOf(R.drawable.yellow_vista_24),
                Integer.valueOf(R.drawable.gif_new_year_2),
                Integer.valueOf(R.drawable.outlined_27),
                Integer.valueOf(R.drawable.birthday_cake_0),
                Integer.valueOf(R.drawable.panda_mini_sticker_14),
                Integer.valueOf(R.drawable.loven_41),
                Integer.valueOf(R.drawable.valentine_red_0),
                Integer.valueOf(R.drawable.love_34),
                Integer.valueOf(R.drawable.nanimals_11),
                Integer.valueOf(R.drawable.outlined_17),
                Integer.valueOf(R.drawable.emoticon_19),
                Integer.valueOf(R.drawable.e_1f44d),
                Integer.valueOf(R.drawable.collection_14),
                Integer.valueOf(R.drawable.birthday_20),
                Integer.valueOf(R.drawable.love_1),
                Integer.valueOf(R.drawable.emoticon_6),
                Integer.valueOf(R.drawable.loven_2),
                Integer.valueOf(R.drawable.nanimals_26),
                Integer.valueOf(R.drawable.yellow_vista_13),
                Integer.valueOf(R.drawable.e_1f37e),
                Integer.valueOf(R.drawable.emoticon_20),
                Integer.valueOf(R.drawable.yellow_vista_4),
                Integer.valueOf(R.drawable.loven_3),
                Integer.valueOf(R.drawable.collection_47),
                Integer.valueOf(R.drawable.emoticon_11),
                Integer.valueOf(R.drawable.yellow_vista_16),
                Integer.valueOf(R.drawable.outlined_36),
                Integer.valueOf(R.drawable.love_31),
                Integer.valueOf(R.drawable.glossy_30),
                Integer.valueOf(R.drawable.yellow_vista_3),
                Integer.valueOf(R.drawable.apple_21),
                Integer.valueOf(R.drawable.emoticon_0),
                Integer.valueOf(R.drawable.funny_rabbit_sticker_2),
                Integer.valueOf(R.drawable.nanimals_1),
                Integer.valueOf(R.drawable.emoticon_14),
                Integer.valueOf(R.drawable.e_2764),
                Integer.valueOf(R.drawable.glossy_11),
                Integer.valueOf(R.drawable.vrac_18),
                Integer.valueOf(R.drawable.nfamous_10),
                Integer.valueOf(R.drawable.emoticon_33),
                Integer.valueOf(R.drawable.gif_celebrate_2),
                Integer.valueOf(R.drawable.apple_love_1),
                Integer.valueOf(R.drawable.yellow_vista_6),
                Integer.valueOf(R.drawable.loven_1),
                Integer.valueOf(R.drawable.loven_7),
                Integer.valueOf(R.drawable.nhallo_108),
                Integer.valueOf(R.drawable.smiley_fingers_noise_1),
                Integer.valueOf(R.drawable.collection_5),
                Integer.valueOf(R.drawable.nanimals_15),
                Integer.valueOf(R.drawable.collection_36),
                Integer.valueOf(R.drawable.nanimals_10),
                Integer.valueOf(R.drawable.e_1f917),
                Integer.valueOf(R.drawable.heart_custom_valentine_3),
                Integer.valueOf(R.drawable.outlined_8),
                Integer.valueOf(R.drawable.nhallo_40),
                Integer.valueOf(R.drawable.nanimals_16),
                Integer.valueOf(R.drawable.nanimals_5),
                Integer.valueOf(R.drawable.yellow_vista_9),
                Integer.valueOf(R.drawable.greetings_ballons_0),
                Integer.valueOf(R.drawable.birthday_kawai_0),
                Integer.valueOf(R.drawable.nanimals_27)
        ));


        @Override
        public ArrayList<String> getNames() {
                // Returns the shared static smileyNames list itself, so every instance hands out
                // the same list object.
                return smileyNames;
        }

        @Override 
        public String getHdPackageName () {
                // A constant package name, the same for every instance and every call.
                return "com.obrara.whatslovhdpackage";
        }
        
        @Override
        public String getSplashSvgPath () {
                // A constant empty path, returned as a string rather than null.
                return "";
        }
        
        @Override
        public int[] getIconIds() {
                // Returns the static packIds array itself, which has no elements.
                return packIds;
        }

        @Override
        public int getSplashIconRes() {
                // A fixed drawable for the splash icon, the same for every instance.
                return R.drawable.big_icon;
        }
}
