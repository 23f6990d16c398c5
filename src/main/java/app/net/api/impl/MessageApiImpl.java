package app.net.api.impl;

import app.model.EmptyResponse;
import app.network2.MessageApi;

import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;
import app.network.RetrofitProvider;

import in.inno.jasmin.model.SendTextBean;
import in.inno.jasmin.model.response.ChatHistoryResponse;
import in.inno.jasmin.model.response.CustomIdResponse;
import in.inno.jasmin.model.response.MessageResponse;
import in.inno.jasmin.model.response.OfficialResponse;
import in.inno.jasmin.model.response.SendMsgResponse;

import g.d.j_2;

/**
 * Each call passes straight through: service call, then unwrapResponse, then ioToMain. New calls
 * should keep this order so they behave like the rest.
 */
public class MessageApiImpl implements MessageApi {

	@Override
	public j_2<MessageResponse> fetchMessages(int page) {
		return RetrofitProvider.getApiService()
				.getMessageList(page)
				.a(ResponseTransformers.unwrapResponse())
				.a(SchedulerTransformers.ioToMain());

	}

	@Override
	public j_2<CustomIdResponse> getCustomId() {
		return RetrofitProvider.getApiService()
				.getCustomId()
				.a(ResponseTransformers.unwrapResponse())
				.a(SchedulerTransformers.ioToMain());
	}

	@Override
	public j_2<EmptyResponse> deleteChat(String chatId) {
		return RetrofitProvider.getApiService()
				.deleteMessageList(chatId)
				.a(ResponseTransformers.unwrapResponse())
				.a(SchedulerTransformers.ioToMain());
	}


	@Override
	public j_2<EmptyResponse> markChatRead(String chatId) {
		return RetrofitProvider.getApiService()
				.deleteChatRecord(chatId)
				.a(ResponseTransformers.unwrapResponse())
				.a(SchedulerTransformers.ioToMain());
	}


	/**
	 * page goes first and chatId second, matching the service signature.
	 */
	@Override
	public j_2<ChatHistoryResponse> fetchChatHistory(int page, String chatId) {
		return RetrofitProvider.getApiService()
				.getChatHistory(page, chatId)
				.a(ResponseTransformers.unwrapResponse())
				.a(SchedulerTransformers.ioToMain());
	}

	@Override
	public j_2<OfficialResponse> fetchOfficialMessages(int page) {
		return RetrofitProvider.getApiService()
				.getOfficialList(page)
				.a(ResponseTransformers.unwrapResponse())
				.a(SchedulerTransformers.ioToMain());
	}


	/**
	 * The bean is sent as given; nothing here checks or changes its fields.
	 */
	@Override
	public j_2<SendMsgResponse> sendMessage(SendTextBean textBean) {
		return RetrofitProvider.getApiService()
				.sendMessage(textBean)
				.a(ResponseTransformers.unwrapResponse())
				.a(SchedulerTransformers.ioToMain());
	}
}
