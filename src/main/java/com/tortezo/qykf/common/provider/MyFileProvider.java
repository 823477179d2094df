/*
 * Subclass of the AndroidX FileProvider that adds no behavior.
 */
package com.tortezo.qykf.common.provider;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
