/*
 * Bundles what a network request needs: the URL, the request method, a raw data string, form
 * parameters and headers. String getters and setters map null to an empty string, while the two
 * maps are stored and returned as given and may be null.
 */
package cn.elnora.hbzw.model;

import java.util.Map;

/**
 * 网络请求参数
 */
public class RequestParams{

	private String url;
	private String dataParams;
	private String method; 	//请求网络类型
	private Map<String, String> params; 	//请求网络所需要的请求参数
	private Map<String, String> headers; 	//请求头

	public String getDataParams() {
		return dataParams == null ? "" : dataParams;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public String getMethod() {
		return method == null ? "" : method;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public String getUrl() {
		return url == null ? "" : url;
	}

	public void setDataParams(String dataParams) {
		this.dataParams = dataParams == null ? "" : dataParams;
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public void setMethod(String method) {
		this.method = method == null ? "" : method;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	public void setUrl(String url) {
		this.url = url == null ? "" : url;
	}
}
