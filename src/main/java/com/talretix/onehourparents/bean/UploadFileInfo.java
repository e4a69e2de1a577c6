package com.talretix.onehourparents.bean;

import java.io.File;

/** A file to upload with an answer; its part name tells the question, sub-question and number. */
public class UploadFileInfo {
	private String id;
	private File file;
	private String fileName;

	/** Part name of the index-th picture of a question, e.g. "ab12_tuPian_1". */
	public String generateImageFileName(String shiTiId, int index) {
		return shiTiId + "_tuPian_" + index;
	}

	/** Part name of the index-th picture of a sub-question, e.g. "ab12_2_tuPian_1". */
	public String generateImageFileNameTwo(String shiTiId, int subPosition, int index) {
		return shiTiId + "_" + subPosition + "_tuPian_" + index;
	}

	/** Part name of the index-th recording of a question, e.g. "ab12_yuYin_1". */
	public String generateVoiceFileName(String shiTiId, int index) {
		return shiTiId + "_yuYin_" + index;
	}

	/** Part name of the index-th recording of a sub-question, e.g. "ab12_2_yuYin_1". */
	public String generateVoiceFileNameTwo(String shiTiId, int subPosition, int index) {
		return shiTiId + "_" + subPosition + "_yuYin_" + index;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
