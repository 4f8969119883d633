/*
 * Holds one shared integer constant whose value is zero.
 */
package com.weldefen.crayonphoto.utils;

public class EditorSaveConstants {

    public static final int RESTORE_SAVED_BITMAP = 0;

}
