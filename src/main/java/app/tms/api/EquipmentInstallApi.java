/*
 * Wraps the equipment-installation endpoints of TerminalApi as callback-style calls that run off
 * the main thread. Every public method follows the same path: it builds an ApiSubscriber bound to
 * the shared client and attaches a ResultConsumer that forwards the response envelope to the
 * caller's callback. It then wraps the request model in ApiRequest together with the Context,
 * serializes it to JSON with fastjson and posts it as an OkHttp RequestBody. Finally it subscribes
 * on the IO scheduler and observes on the Android main thread. The only state shared between calls
 * is the ApiClient given to the constructor, and no method depends on another having run first.
 */
package app.tms.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.api.home.TerminalApi;
import app.net.client.ApiClient;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.FallbackAction;
import app.network.subscriber.RequestHolder;
import app.network.subscriber.ResultConsumer;
import lgwl.library.net.ServiceFactory;
import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.equipmentInstall.AMActivationPlateNo;
import lgwl.tms.models.apimodel.equipmentInstall.AMEquipmentInstallAdd;
import lgwl.tms.models.apimodel.equipmentInstall.AMEquipmentInstallDetail;
import lgwl.tms.models.apimodel.equipmentInstall.AMEquipmentInstallList;
import lgwl.tms.models.apimodel.equipmentInstall.AMEquipmentInstallSubmit;
import lgwl.tms.models.apimodel.equipmentInstall.AMEquipmentInstallUpdate;
import lgwl.tms.models.apimodel.equipmentInstall.AMGetRegistration;
import lgwl.tms.models.apimodel.equipmentInstall.AMInstallCompleted;
import lgwl.tms.models.apimodel.equipmentInstall.AMRegistrationAttConfig;
import lgwl.tms.models.apimodel.equipmentInstall.AMRegistrationBindTerminal;
import lgwl.tms.models.apimodel.equipmentInstall.AMVehicleAttConfig;
import lgwl.tms.models.apimodel.search.AMGlobalSearch;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallDetailResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallList;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallListResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentVehicleAttConfig;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMGetRegistrationResult;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMPlateColor;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each instance holds one ApiClient, and every request's ApiSubscriber is built with it; the same
 * object is also handed to the RequestHolder constructor.
 */
public class EquipmentInstallApi extends RequestHolder {

	public EquipmentInstallApi(ApiClient listener) {
		// The superclass receives the listener before the field below is assigned, so client is
		// still null while the RequestHolder constructor runs.
		super(listener);
		this.client = listener;
	}

	/**
	 * Public and non-final: reassigning it changes the client given to subscribers created
	 * afterwards, while requests already subscribed keep the one they were built with.
	 */
	public ApiClient client;

	/**
	 * Two-channel callback: onResult receives the whole ApiResult envelope and onSuccess only the
	 * unwrapped value. Whether one or both fire for a given response is decided inside
	 * ApiSubscriber, not in this class.
	 */
	public interface InstallCallback<T> {
		void onResult(EquipmentInstallApi sender, ApiResult<T> result);

		/**
		 * Receives the deserialized payload alone, typed by the generic parameter of the method
		 * that issued the request.
		 */
		void onSuccess(EquipmentInstallApi sender, T result);
	}


	/**
	 * 装机-查询安装单列表
	 */
	public void queryInstallList(Context context,
								 final AMEquipmentInstallList am,
								 final InstallCallback<VMEquipmentInstallListResult> callback) {

		// Lists install orders through the getRegistrationList endpoint. The extra true argument
		// is passed by the read-style queries in this class and left out by the write calls
		// (activate, bind, submit, update, complete, add).
		ApiSubscriber<VMEquipmentInstallListResult> subscriber =
				new ApiSubscriber<VMEquipmentInstallListResult>(true, client) {
			// accept is the hook ApiSubscriber calls with the deserialized payload;
			// EquipmentInstallApi.this is passed as the sender so one callback object can serve
			// several instances and tell them apart.
			@Override
			public void accept(VMEquipmentInstallListResult value) {
				// The callback may be null: the request is still sent and the response is simply
				// dropped, and the same guard appears in every forwarding method below.
				if (null != callback)
					callback.onSuccess(EquipmentInstallApi.this, value);
			}
		};
		// The ResultConsumer receives the full ApiResult rather than just the value and routes it
		// to onResult, so callers can inspect the envelope itself.
		subscriber.setResultConsumer(new ResultConsumer<VMEquipmentInstallListResult>() {
			@Override
			public void accept(ApiResult<VMEquipmentInstallListResult> result) {
				if (null != callback)
					callback.onResult(EquipmentInstallApi.this, result);
			}
		});

		//1、申明请求对象 ApiRequest<T>
		ApiRequest<AMEquipmentInstallList> request=new ApiRequest<>(context, am);

		//2、转化json字符串
		String json= JSON.toJSONString(request);

		//3、发送请求
		RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json.toString());
		// ServiceFactory supplies a TerminalApi for the fixed base address. subscribeOn(io) runs
		// the HTTP call off the main thread, unsubscribeOn(io) keeps disposal there too, and
		// observeOn(mainThread) makes both callbacks arrive on the Android main thread, where they
		// may update views directly.
		ServiceFactory.create("http://server.example:8219/", TerminalApi.class)
				.getRegistrationList(body)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber.createSubscriber());
	}

	/**
	 * 装机-查询安装单详情
	 */
	public void queryInstallDetail(Context context,
								   final AMEquipmentInstallDetail am,
								   final InstallCallback<VMEquipmentInstallDetailResult> callback) {

		// Takes the same AMEquipmentInstallDetail model as fetchInstallDetail below but posts it
		// to getRegistrationDetails, and wires both callback channels the same way as the list
		// query.
		ApiSubscriber<VMEquipmentInstallDetailResult> subscriber =
				new ApiSubscriber<VMEquipmentInstallDetailResult>(true, client) {
			@Override
			public void accept(VMEquipmentInstallDetailResult value) {
				// Forwards the detail payload only when a callback was given.
				if (null != callback)
					callback.onSuccess(EquipmentInstallApi.this, value);
			}
		};
		subscriber.setResultConsumer(new ResultConsumer<VMEquipmentInstallDetailResult>() {
			@Override
			public void accept(ApiResult<VMEquipmentInstallDetailResult> result) {
				if (null != callback)
					callback.onResult(EquipmentInstallApi.this, result);
			}
		});

		//1、申明请求对象 ApiRequest<T>
		ApiRequest<AMEquipmentInstallDetail> request=new ApiRequest<>(context, am);

		//2、转化json字符串
		String json= JSON.toJSONString(request);

		//3、发送请求
		RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		// The endpoint is the only line that differs from fetchInstallDetail.
		ServiceFactory.create("http://server.example:8219/", TerminalApi.class)
				.getRegistrationDetails(body)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber.createSubscriber());
	}

	/**
	 * 装机-获取安装单详情
	 */
	public void fetchInstallDetail(Context context,
								   final AMEquipmentInstallDetail am,
								   final InstallCallback<VMEquipmentInstallDetailResult> callback) {

		// Posts the same detail model to scanRegistration instead, so the two detail methods
		// differ only in the endpoint they call; both deliver a VMEquipmentInstallDetailResult.
		ApiSubscriber<VMEquipmentInstallDetailResult> subscriber =
				new ApiSubscriber<VMEquipmentInstallDetailResult>(true, client) {
			@Override
			public void accept(VMEquipmentInstallDetailResult value) {
				if (null != callback)
					callback.onSuccess(EquipmentInstallApi.this, value);
			}
		};
		subscriber.setResultConsumer(new ResultConsumer<VMEquipmentInstallDetailResult>() {
			@Override
			public void accept(ApiResult<VMEquipmentInstallDetailResult> result) {
				if (null != callback)
					callback.onResult(EquipmentInstallApi.this, result);
			}
		});

		//1、申明请求对象 ApiRequest<T>
		ApiRequest<AMEquipmentInstallDetail> request=new ApiRequest<>(context, am);

		//2、转化json字符串
		String json= JSON.toJSONString(request);

		//3、发送请求
		RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		// scanRegistration returns the same result type as getRegistrationDetails, which is why
		// the subscriber and callbacks above match the previous method exactly.
		ServiceFactory.create("http://server.example:8219/", TerminalApi.class)
				.scanRegistration(body)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber.createSubscriber());
	}


	/**
	 * 装机-激活车牌
	 */
	public void activatePlateNo(Context context,
								   final AMActivationPlateNo am,
								   final InstallCallback<String> callback) {

		// Activates a plate number and expects a plain String as the unwrapped result; like the
		// other write calls, the subscriber is built without the true flag.
		ApiSubscriber<String> subscriber =
				new ApiSubscriber<String>(client) {
					@Override
					public void accept(String value) {
						if (null != callback)
							callback.onSuccess(EquipmentInstallApi.this, value);
					}
		};
		subscriber.setResultConsumer(new ResultConsumer<String>() {
			@Override
			public void accept(ApiResult<String> result) {
				// The envelope still reaches onResult even though the payload is only a String.
				if (null != callback)
					callback.onResult(EquipmentInstallApi.this, result);
			}
		});

		//1、申明请求对象 ApiRequest<T>
		ApiRequest<AMActivationPlateNo> request=new ApiRequest<>(context, am);

		//2、转化json字符串
		String json= JSON.toJSONString(request);

		//3、发送请求
		RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		// Posts to activatePlateNo with the same threading as every other call in this class.
		ServiceFactory.create("http://server.example:8219/", TerminalApi.class)
				.activatePlateNo(body)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber.createSubscriber());
	}


	/**
	 * 装机-绑定终端号
	 */
	public void bindTerminal(Context context,
							 final AMRegistrationBindTerminal am,
							 final InstallCallback<String> callback) {

		// Binds a terminal to a registration; the String result goes to onSuccess and the envelope
		// to onResult.
		ApiSubscriber<String> subscriber =
				new ApiSubscriber<String>(client) {
					@Override
					public void accept(String value) {
						if (null != callback)
							callback.onSuccess(EquipmentInstallApi.this, value);
					}
					};
		subscriber.setResultConsumer(new ResultConsumer<String>() {
			@Override
			public void accept(ApiResult<String> result) {
				if (null != callback)
					callback.onResult(EquipmentInstallApi.this, result);
			}
		});

		//1、申明请求对象 ApiRequest<T>
		ApiRequest<AMRegistrationBindTerminal> request=new ApiRequest<>(context, am);

		//2、转化json字符串
		String json= JSON.toJSONString(request);

		//3、发送请求
		RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		// The endpoint is bindRegistrationTerminal, while the request model is
		// AMRegistrationBindTerminal.
		ServiceFactory.create("http://server.example:8219/", TerminalApi.class)
				.bindRegistrationTerminal(body)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber.createSubscriber());
	}


	/**
	 * 装机-提交安装单
	 */
	public void submitInstall(Context context,
							  final AMEquipmentInstallSubmit am,
							  final InstallCallback<VMEquipmentInstallList> callback) {

		// Submits an install order and receives a single VMEquipmentInstallList back rather than a
		// String like the other write calls.
		ApiSubscriber<VMEquipmentInstallList> subscriber =
				new ApiSubscriber<VMEquipmentInstallList>(client) {
					@Override
					public void accept(VMEquipmentInstallList value) {
						if (null != callback)
							callback.onSuccess(EquipmentInstallApi.this, value);
					}
		};
		subscriber.setResultConsumer(new ResultConsumer<VMEquipmentInstallList>() {
			@Override
			public void accept(ApiResult<VMEquipmentInstallList> result) {
				if (null != callback)
					callback.onResult(EquipmentInstallApi.this, result);
			}
		});

		//1、申明请求对象 ApiRequest<T>
		ApiRequest<AMEquipmentInstallSubmit> request=new ApiRequest<>(context, am);

		//2、转化json字符串
		String json= JSON.toJSONString(request);

		//3、发送请求
		RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		// The endpoint is submitCompleted, which is separate from the completeInstall endpoint
		// used further down.
		ServiceFactory.create("http://server.example:8219/", TerminalApi.class)
				.submitCompleted(body)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber.createSubscriber());
	}


	/**
	 * 装机-查询登记配置
	 */
	public void queryRegistrationAttConfig(Context context,
							  final AMRegistrationAttConfig am,
							  final Listener<List<VMEquipmentVehicleAttConfig>> callback) {

		// Unlike its neighbours this method takes a Listener instead of an InstallCallback: the
		// value goes to onValue, the envelope to onResult and the fallback to onStart.
		ApiSubscriber<List<VMEquipmentVehicleAttConfig>> subscriber =
				new ApiSubscriber<List<VMEquipmentVehicleAttConfig>>(true, client) {
					@Override
					public void accept(List<VMEquipmentVehicleAttConfig> value) {
						// onValue plays the role that onSuccess plays for InstallCallback.
						if (null != callback)
							callback.onValue(EquipmentInstallApi.this, value);
					}
		};
		subscriber.setResultConsumer(new ResultConsumer<List<VMEquipmentVehicleAttConfig>>() {
			@Override
			public void accept(ApiResult<List<VMEquipmentVehicleAttConfig>> result) {
				if (null != callback)
					callback.onResult(EquipmentInstallApi.this, result);
			}
		});
		// Only this method registers a FallbackAction; whenever ApiSubscriber invokes it, the
		// callback's onStart is called with this instance as sender.
		subscriber.setFallbackAction(new FallbackAction() {
			@Override
			public void onFallback() {
				if (null != callback)
					callback.onStart(EquipmentInstallApi.this);
			}
		});

		//1、申明请求对象 ApiRequest<T>
		ApiRequest<AMRegistrationAttConfig> request=new ApiRequest<>(context, am);

		//2、转化json字符串
		String json= JSON.toJSONString(request);

		//3、发送请求
		RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		// Posts to getRegistrationAttConfig; the result is a list of the same element type that
		// queryVehicleAttConfig returns.
		ServiceFactory.create("http://server.example:8219/", TerminalApi.class)
				.getRegistrationAttConfig(body)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber.createSubscriber());
	}


	/**
	 * 装机-查询车型配置
	 */
	public void queryVehicleAttConfig(Context context,
									 final AMVehicleAttConfig am,
									 final InstallCallback<List<VMEquipmentVehicleAttConfig>> callback) {

		// Returns the same VMEquipmentVehicleAttConfig list type as the registration config query,
		// but through InstallCallback, with no fallback hook, and from getVehicleAttConfig.
		ApiSubscriber<List<VMEquipmentVehicleAttConfig>> subscriber =
				new ApiSubscriber<List<VMEquipmentVehicleAttConfig>>(true, client) {
					@Override
					public void accept(List<VMEquipmentVehicleAttConfig> value) {
						if (null != callback)
							callback.onSuccess(EquipmentInstallApi.this, value);
					}
		};
		subscriber.setResultConsumer(new ResultConsumer<List<VMEquipmentVehicleAttConfig>>() {
			@Override
			public void accept(ApiResult<List<VMEquipmentVehicleAttConfig>> result) {
				if (null != callback)
					callback.onResult(EquipmentInstallApi.this, result);
			}
		});

		//1、申明请求对象 ApiRequest<T>
		ApiRequest<AMVehicleAttConfig> request=new ApiRequest<>(context, am);

		//2、转化json字符串
		String json= JSON.toJSONString(request);

		//3、发送请求
		RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		// Apart from the callback type, the only difference from queryRegistrationAttConfig is
		// this endpoint and the AMVehicleAttConfig model.
		ServiceFactory.create("http://server.example:8219/", TerminalApi.class)
				.getVehicleAttConfig(body)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber.createSubscriber());
	}


	/**
	 * 装机-查询登记信息
	 */
	public void queryRegistration(Context context,
								  final AMGetRegistration am,
								  final InstallCallback<VMGetRegistrationResult> callback) {

		// Reads registration information; the payload arrives as a VMGetRegistrationResult through
		// onSuccess.
		ApiSubscriber<VMGetRegistrationResult> subscriber =
				new ApiSubscriber<VMGetRegistrationResult>(true, client) {
					@Override
					public void accept(VMGetRegistrationResult value) {
						if (null != callback)
							callback.onSuccess(EquipmentInstallApi.this, value);
					}
		};
		subscriber.setResultConsumer(new ResultConsumer<VMGetRegistrationResult>() {
			@Override
			public void accept(ApiResult<VMGetRegistrationResult> result) {
				if (null != callback)
					callback.onResult(EquipmentInstallApi.this, result);
			}
		});

		//1、申明请求对象 ApiRequest<T>
		ApiRequest<AMGetRegistration> request=new ApiRequest<>(context, am);

		//2、转化json字符串
		String json= JSON.toJSONString(request);

		//3、发送请求
		RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		// Posts to getRegistration.
		ServiceFactory.create("http://server.example:8219/", TerminalApi.class)
				.getRegistration(body)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber.createSubscriber());
	}

	/**
	 * 装机-修改装机信息
	 */
	public void updateInstall(Context context,
							  final AMEquipmentInstallUpdate am,
							  final InstallCallback<String> callback) {

		// Updates install information; the server's reply is handled as a String and reaches the
		// callback without further processing.
		ApiSubscriber<String> subscriber =
				new ApiSubscriber<String>(client) {
					@Override
					public void accept(String value) {
						if (null != callback)
							callback.onSuccess(EquipmentInstallApi.this, value);
					}
				};
		subscriber.setResultConsumer(new ResultConsumer<String>() {
			@Override
			public void accept(ApiResult<String> result) {
				if (null != callback)
					callback.onResult(EquipmentInstallApi.this, result);
			}
		});

		//1、申明请求对象 ApiRequest<T>
		ApiRequest<AMEquipmentInstallUpdate> request=new ApiRequest<>(context, am);

		//2、转化json字符串
		String json= JSON.toJSONString(request);

		//3、发送请求
		RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		// Posts to updateRegistration, the same model type that queryPlateColors names in its
		// request wrapper.
		ServiceFactory.create("http://server.example:8219/", TerminalApi.class)
				.updateRegistration(body)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber.createSubscriber());
	}

	/**
	 * 装机-装机完成
	 */
	public void completeInstall(Context context,
								final AMInstallCompleted am,
								final InstallCallback<String> callback) {

		// Marks an install as completed with an AMInstallCompleted model and a String result.
		ApiSubscriber<String> subscriber =
				new ApiSubscriber<String>(client) {
					@Override
					public void accept(String value) {
						if (null != callback)
							callback.onSuccess(EquipmentInstallApi.this, value);
					}
		};
		subscriber.setResultConsumer(new ResultConsumer<String>() {
			@Override
			public void accept(ApiResult<String> result) {
				if (null != callback)
					callback.onResult(EquipmentInstallApi.this, result);
			}
		});

		//1、申明请求对象 ApiRequest<T>
		ApiRequest<AMInstallCompleted> request=new ApiRequest<>(context, am);

		//2、转化json字符串
		String json= JSON.toJSONString(request);

		//3、发送请求
		RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		// Posts to completeInstall; submitInstall above uses submitCompleted, a different
		// endpoint.
		ServiceFactory.create("http://server.example:8219/", TerminalApi.class)
				.completeInstall(body)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber.createSubscriber());
	}

	/**
	 * 装机-新增安装单
	 */
	public void addInstall(Context context,
								final AMEquipmentInstallAdd am,
								final InstallCallback<String> callback) {

		// Creates a new install order from an AMEquipmentInstallAdd model; the String result is
		// passed through unchanged.
		ApiSubscriber<String> subscriber =
				new ApiSubscriber<String>(client) {
					@Override
					public void accept(String value) {
						if (null != callback)
							callback.onSuccess(EquipmentInstallApi.this, value);
					}
		};
		subscriber.setResultConsumer(new ResultConsumer<String>() {
			@Override
			public void accept(ApiResult<String> result) {
				if (null != callback)
					callback.onResult(EquipmentInstallApi.this, result);
			}
		});

		//1、申明请求对象 ApiRequest<T>
		ApiRequest<AMEquipmentInstallAdd> request=new ApiRequest<>(context, am);

		//2、转化json字符串
		String json= JSON.toJSONString(request);

		//3、发送请求
		RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		// Posts to addRegistration.
		ServiceFactory.create("http://server.example:8219/", TerminalApi.class)
				.addRegistration(body)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber.createSubscriber());
	}


	/**
	 * 装机-车牌颜色
	 */
	public void queryPlateColors(Context context,
								 final InstallCallback<List<VMPlateColor>> callback) {

		// Takes no request model: the ApiRequest built below wraps null as its payload, so the
		// same call yields the same request body apart from what comes from the Context.
		ApiSubscriber<List<VMPlateColor>> subscriber =
				new ApiSubscriber<List<VMPlateColor>>(true, client) {
					@Override
					public void accept(List<VMPlateColor> value) {
						// Delivers the plate colour list as returned.
						if (null != callback)
							callback.onSuccess(EquipmentInstallApi.this, value);
					}
		};
		subscriber.setResultConsumer(new ResultConsumer<List<VMPlateColor>>() {
			@Override
			public void accept(ApiResult<List<VMPlateColor>> result) {
				if (null != callback)
					callback.onResult(EquipmentInstallApi.this, result);
			}
		});

		//1、申明请求对象 ApiRequest<T>
		ApiRequest<AMEquipmentInstallUpdate> request=new ApiRequest<>(context, null);

		//2、转化json字符串
		String json= JSON.toJSONString(request);

		//3、发送请求
		RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		// Posts to getPlateColor.
		ServiceFactory.create("http://server.example:8219/", TerminalApi.class)
				.getPlateColor(body)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber.createSubscriber());
	}


	/**
	 * 全局搜索
	 */
	public void globalSearch(Context context,
							 final AMGlobalSearch am,
							 final InstallCallback<List<VMVagueSearch>> callback) {

		// No ResultConsumer is registered here, so this method never calls onResult; only
		// onSuccess is delivered, and callers that rely on the envelope receive nothing from a
		// search.
		ApiSubscriber<List<VMVagueSearch>> subscriber =
				new ApiSubscriber<List<VMVagueSearch>>(true, client) {
					@Override
					public void accept(List<VMVagueSearch> value) {
						// Receives the VMVagueSearch list as returned.
						if (null != callback)
							callback.onSuccess(EquipmentInstallApi.this, value);
					}
		};

		//1、申明请求对象 ApiRequest<T>
		ApiRequest<AMGlobalSearch> request=new ApiRequest<>(context, am);

		//2、转化json字符串
		String json= JSON.toJSONString(request);

		//3、发送请求
		RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		// Posts to searchTerminal with the same threading as the other calls.
		ServiceFactory.create("http://server.example:8219/", TerminalApi.class)
				.searchTerminal(body)
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber.createSubscriber());
	}


}
