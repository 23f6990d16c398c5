/*
 * Implements the message contract by mapping each method onto exactly one Retrofit request. Each
 * request then goes through ResponseTransformers.unwrapResponse and
 * SchedulerTransformers.ioToMain, in that order. No caching, merging or local transformation
 * happens here, so each result is exactly what the unwrap step emits.
 */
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

import io.reactivex.Observable;

public class MessageApiImpl implements MessageApi {

	/**
	 * The page index is passed unchanged to getMessageList.
	 */
	@Override
	public Observable<MessageResponse> fetchMessages(int page) {
		return RetrofitProvider.getApiService()
				.getMessageList(page)
				.compose(ResponseTransformers.unwrapResponse())
				.compose(SchedulerTransformers.ioToMain());

	}

	@Override
	public Observable<CustomIdResponse> getCustomId() {
		return RetrofitProvider.getApiService()
				.getCustomId()
				.compose(ResponseTransformers.unwrapResponse())
				.compose(SchedulerTransformers.ioToMain());
	}

	/**
	 * Sends deleteMessageList with the chat id.
	 */
	@Override
	public Observable<EmptyResponse> deleteChat(String chatId) {
		return RetrofitProvider.getApiService()
				.deleteMessageList(chatId)
				.compose(ResponseTransformers.unwrapResponse())
				.compose(SchedulerTransformers.ioToMain());
	}


	/**
	 * Sends deleteChatRecord with the chat id; this is the request behind marking a chat read in
	 * this class.
	 */
	@Override
	public Observable<EmptyResponse> markChatRead(String chatId) {
		return RetrofitProvider.getApiService()
				.deleteChatRecord(chatId)
				.compose(ResponseTransformers.unwrapResponse())
				.compose(SchedulerTransformers.ioToMain());
	}


	/**
	 * Argument order matches getChatHistory: page first, then chat id.
	 */
	@Override
	public Observable<ChatHistoryResponse> fetchChatHistory(int page, String chatId) {
		return RetrofitProvider.getApiService()
				.getChatHistory(page, chatId)
				.compose(ResponseTransformers.unwrapResponse())
				.compose(SchedulerTransformers.ioToMain());
	}

	/**
	 * A paged list of official messages from getOfficialList.
	 */
	@Override
	public Observable<OfficialResponse> fetchOfficialMessages(int page) {
		return RetrofitProvider.getApiService()
				.getOfficialList(page)
				.compose(ResponseTransformers.unwrapResponse())
				.compose(SchedulerTransformers.ioToMain());
	}


	/**
	 * The SendTextBean is handed to sendMessage as the request argument.
	 */
	@Override
	public Observable<SendMsgResponse> sendMessage(SendTextBean textBean) {
		return RetrofitProvider.getApiService()
				.sendMessage(textBean)
				.compose(ResponseTransformers.unwrapResponse())
				.compose(SchedulerTransformers.ioToMain());
	}
}
