package com.tortezo.qykf.util;

import com.tortezo.aitrain.utils.SizeUtils;

/** The other version's name for the engine's size helpers (dpToPx). */
public class Utils extends SizeUtils {
}
