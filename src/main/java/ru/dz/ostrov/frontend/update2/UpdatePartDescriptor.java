package ru.dz.ostrov.frontend.update2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.dz.ostrov.frontend.core.util.LocalizedPaths;

/**
 * One part of an update as the descriptor gives it: a "system", "data" or "files" part with its
 * names and sizes by language, the files and folders to fetch (server path to client path) and
 * the ones to delete. Parts are equal when their ids are.
 */
public class UpdatePartDescriptor {

	private String id;
	private Map<String, String> names;
	private String type;
	private Date timestamp;
	private Map<String, Long> sizes;
	private String depends;

	/** the part this one depends on, installed with it */
	private UpdatePartDescriptor parent;

	private List<String> deleteFiles = new ArrayList<String>();
	private List<String> deleteDirs = new ArrayList<String>();
	private Map<String, String> files = new LinkedHashMap<String, String>();
	private Map<String, String> dirs = new LinkedHashMap<String, String>();

	/**
	 * A key to look a part up by its id.
	 */
	public UpdatePartDescriptor(String id) {
		this(id, new HashMap<String, String>(), null, null, new HashMap<String, Long>(), null);
	}

	public UpdatePartDescriptor(String id, Map<String, String> names, String type,
			Date timestamp, Map<String, Long> sizes, String depends) {
		this.id = id;
		this.names = names;
		this.type = type;
		this.timestamp = timestamp;
		this.sizes = sizes;
		this.depends = depends;
	}

	public String getId() {
		return id;
	}

	public Map<String, String> getNames() {
		return names;
	}

	/**
	 * @return the name in the current language
	 */
	public String getName() {
		return names.get(Locale.getDefault().getLanguage().toUpperCase());
	}

	public String getType() {
		return type;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public Map<String, Long> getSizes() {
		return sizes;
	}

	/**
	 * @return size in bytes of the language's files, 0 for a language the part has none of
	 */
	public long getSize(String locale) {
		Long size = sizes.get(locale);
		return size == null ? 0L : size;
	}

	/**
	 * @return size in bytes of the default language's files, which is the whole size of a package
	 *         part
	 */
	public long getSize() {
		return getSize(LocalizedPaths.DEFAULT_LOCALE);
	}

	public void setSize(String locale, long size) {
		sizes.put(locale, size);
	}

	public String getDepends() {
		return depends;
	}

	public UpdatePartDescriptor getParent() {
		return parent;
	}

	public void setParent(UpdatePartDescriptor parent) {
		this.parent = parent;
	}

	public List<String> getDeleteFiles() {
		return deleteFiles;
	}

	public void setDeleteFiles(List<String> deleteFiles) {
		this.deleteFiles = deleteFiles;
	}

	public List<String> getDeleteDirs() {
		return deleteDirs;
	}

	public void setDeleteDirs(List<String> deleteDirs) {
		this.deleteDirs = deleteDirs;
	}

	public Map<String, String> getFiles() {
		return files;
	}

	public void setFiles(Map<String, String> files) {
		this.files = files;
	}

	public Map<String, String> getDirs() {
		return dirs;
	}

	public void setDirs(Map<String, String> dirs) {
		this.dirs = dirs;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof UpdatePartDescriptor
				&& id.equals(((UpdatePartDescriptor) obj).id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	@Override
	public String toString() {
		return id + " (" + type + ", " + timestamp + ", " + sizes + ")";
	}
}
