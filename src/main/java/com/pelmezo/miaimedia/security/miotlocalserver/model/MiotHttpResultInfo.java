/*
 * A Jackson model for a plain code-and-message reply. It ignores unknown JSON keys and prints as
 * HttpResultInfo{...}.
 */
package com.pelmezo.miaimedia.security.miotlocalserver.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MiotHttpResultInfo {

	public int code;

	public String msg;

	@Override
	public String toString () {
		return "HttpResultInfo{" +
				"code=" + code +
				", msg='" + msg + '\'' +
				'}';
	}
}
