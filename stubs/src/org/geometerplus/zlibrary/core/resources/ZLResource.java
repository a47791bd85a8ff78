// Stand-in for FBReader's string resources (the EPUB engine, not in the tree): the few texts the
// reader's dialogs look up, by path; an unknown path reads as its last key.
package org.geometerplus.zlibrary.core.resources;

import java.util.HashMap;
import java.util.Map;

public class ZLResource {
	private static final Map<String, String> VALUES = new HashMap<String, String>();
	static {
		// These five texts are fixed; ZLResource reads its texts from resource files for the
		// current language.
		VALUES.put("menu/search", "搜索");
		VALUES.put("dialog/button/ok", "确定");
		VALUES.put("dialog/button/cancel", "取消");
		VALUES.put("dialog/waitMessage/search", "正在搜索…");
		VALUES.put("errorMessage/textNotFound", "没有找到");
	}
	private final String path;
	private final String key;

	private ZLResource(String path, String key) {
		this.path = path;
		this.key = key;
	}

	public static ZLResource resource(String key) {
		return new ZLResource(key, key);
	}

	public ZLResource getResource(String key) {
		return new ZLResource(path + "/" + key, key);
	}

	public String getValue() {
		String value = VALUES.get(path);
		return value != null ? value : key;
	}
}
