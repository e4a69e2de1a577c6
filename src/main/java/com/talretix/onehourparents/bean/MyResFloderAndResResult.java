/*
 * Wraps one ResourceBean, which keeps folders and resources as two separate lists of
 * KnowResourceVo.
 */
package com.talretix.onehourparents.bean;

import java.util.List;

/** Content of one folder of "my resources". */
public class MyResFloderAndResResult {
	private ResourceBean resource;

	public ResourceBean getResource() {
		return resource;
	}

	public void setResource(ResourceBean resource) {
		this.resource = resource;
	}

	public static class ResourceBean {
		/**
		 * Either list may be null when absent; the wrapper does not replace null with an empty
		 * list.
		 */
		private List<KnowResourceVo> directorys;
		private List<KnowResourceVo> resources;

		public List<KnowResourceVo> getDirectorys() {
			return directorys;
		}

		public void setDirectorys(List<KnowResourceVo> directorys) {
			this.directorys = directorys;
		}

		public List<KnowResourceVo> getResources() {
			return resources;
		}

		public void setResources(List<KnowResourceVo> resources) {
			this.resources = resources;
		}
	}
}
