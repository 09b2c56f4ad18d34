/*
 * Builds one process-wide REST client: a lazily created singleton holding a Retrofit service proxy
 * for API_SERVER, with JSON converted by one shared Gson instance. getService returns an
 * ApiCachedService, created on first call, while getRawService returns the Retrofit proxy
 * directly. The base addresses come from the baihe.api system property, read once when the class
 * loads.
 */
package com.wy.baihe.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.converter.GsonConverter;

public class ApiClient {
	
	private static final String API_SERVER_PRODUCTION = "http://app-server.example";
	private static final String API_SERVER_DEVELOPMENT = "http://192.168.1.101:81";
	
	private static final String API_SERVER;
	
	static{
		// The endpoint is fixed when the class loads. This assignment is the only place that picks
		// the server: the system property baihe.api points it elsewhere (e.g. at a local stand-in).
		API_SERVER = System.getProperty("baihe.api", API_SERVER_PRODUCTION);
	}
	
	/*
	 * Web Pages
	 */
	public static final String WEB_SERVER = System.getProperty("baihe.api", "http://app-server.example");
	/**
	 * Built once at class load from WEB_SERVER, which reads the same property with the same
	 * default as API_SERVER. Setting the property after the class has loaded changes neither this
	 * nor the next URL.
	 */
	public static final String ALIPAY_MOBILE_NOTIFY_URL = WEB_SERVER+"/alipay_mobile_native/notify_url.php";
	public static final String ALIPAY_WAP_INDEX_URL = WEB_SERVER+"/alipay_mobile_wap/default.aspx";

	
	private static ApiClient client;

	/**
	 * Synchronized so that callers racing on the first call still create only one ApiClient.
	 */
	public static synchronized ApiClient  getInstance(){
		if(client==null){
			client = new ApiClient();
		}
		return client;
	}
	
	/**
	 * Runs before every request made through apiService. As written, it adds no headers or query
	 * parameters.
	 */
	private RequestInterceptor requestInterceptor = new RequestInterceptor() {
		
		@Override
		public void intercept(RequestFacade request) {
		}
	};
	
	/**
	 * Logs the failure and returns the RetrofitError itself, so callers get the original error
	 * with its response details.
	 */
	private ErrorHandler errorHandler = new ErrorHandler(){

		@Override
		public Throwable handleError(RetrofitError cause) {
			cause.printStackTrace();
			return cause;
		}
	};
	
	private ApiService apiService;
	
	private ApiService finalApiService;
	
	/**
	 * A date string that does not match the pattern, for example one without the time part, makes
	 * parse throw. The result stays null, so that field ends up null instead of failing the whole
	 * response.
	 */
	private Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
	    // One formatter instance is shared by all calls. SimpleDateFormat keeps mutable parse
	    // state, which is why deserialize is synchronized.
	    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    @Override
	    public synchronized Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
	        Date result = null;
	        try {
	            result = df.parse(json.getAsString());
	        } catch (ParseException e) {
	        }
	        return result;
	    }
	}).setDateFormat("yyyy-MM-dd HH:mm:ss").create();

	private ApiClient() {
		// LogLevel.FULL makes Retrofit log the headers and bodies of every request and response.
		apiService = new RestAdapter.Builder().setEndpoint(API_SERVER)
				.setConverter(new GsonConverter(gson))
				.setRequestInterceptor(requestInterceptor)
				.setErrorHandler(errorHandler)
				.setLogLevel(RestAdapter.LogLevel.FULL)	.build().create(ApiService.class);
	}
	
	/**
	 * Get rest service without wrapping it in the cached service.
	 */
	public ApiService getRawService(){
		return apiService;
	}
	
	/**
	 * On first use, the raw Retrofit proxy is wrapped in ApiCachedService, and that same wrapper
	 * is returned on every later call.
	 */
	public ApiService getService(){
		if(finalApiService == null){
			finalApiService = new ApiCachedService();
		}
		return finalApiService;
	}
	
	public Gson getGson(){
		return gson;
	}
	

}
