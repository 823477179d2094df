/*
 * Stand-in for the device's dex files, as a Robolectric shadow of dalvik.system.DexFile. ARouter
 * finds its route tables by listing the classes of the app's dex files; on the JVM the classes are
 * on the class path instead, so this lists those (directories walked, jars read, a manifest-only
 * jar's Class-Path followed).
 */
package com.tortezo.stubs.host;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {

    private static List<String> classNames;

    /**
     * The file name is ignored and no dex file is opened here, whereas Android's constructor opens
     * the file and throws an IOException when it can't.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected void __constructor__(File file) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() {
        // Every DexFile in this stub lists the same classes, all those on the JVM class path,
        // whatever file it was made for, unlike Android, where entries gives only the classes in
        // that one dex file.
        return Collections.enumeration(classNames());
    }

    @Implementation
    protected void close() {
    }

    private static synchronized List<String> classNames() {
        if (classNames == null) {
            List<String> names = new ArrayList<>();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                addClasses(new File(entry), names);
            }
            classNames = names;
        }
        return classNames;
    }

    private static void addClasses(File entry, List<String> names) {
        if (entry.isDirectory()) {
            walk(entry, entry.getPath().length() + 1, names);
        } else if (entry.isFile() && entry.getName().endsWith(".jar")) {
            try (JarFile jar = new JarFile(entry)) {
                jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class"))
                        .forEach(n -> names.add(toClassName(n)));
                Manifest manifest = jar.getManifest();
                String classPath = manifest == null ? null : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
                if (classPath != null) {
                    for (String url : classPath.trim().split("\\s+")) {
                        addClasses(new File(java.net.URI.create(url).getPath()), names);
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                // an unreadable entry adds no classes
            }
        }
    }

    private static void walk(File dir, int rootLength, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file, rootLength, names);
            } else if (file.getName().endsWith(".class")) {
                names.add(toClassName(file.getPath().substring(rootLength)));
            }
        }
    }

    private static String toClassName(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.').replace(File.separatorChar, '.');
    }
}
