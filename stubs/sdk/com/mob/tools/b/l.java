// Stand-in for a class of Mob's com.mob.tools library (no registry serves it); written from its
// caller cn.sharesdk.socialization.comment.CommentManager, with only what it uses.
package com.mob.tools.b;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps serializable objects in files of the app's cache folder.
 */
public class l {

	/** The path of the cache file called name. */
	public static String e(Context context, String name) {
		return new File(context.getCacheDir(), name).getAbsolutePath();
	}

	/** Writes object to the file at path; returns whether it was written. */
	public static boolean a(String path, Object object) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path));
			try {
				out.writeObject(object);
			} finally {
				out.close();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Reads the object written to the file at path, or null when there is none. */
	public static Object g(String path) {
		if (!new File(path).isFile()) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(path));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
