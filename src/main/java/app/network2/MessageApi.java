/*
 * Message contract implemented by MessageApiImpl. It covers the conversation list, chat history,
 * official messages, sending text, and per-chat delete and read calls.
 */
package app.network2;

import app.model.EmptyResponse;

import in.inno.jasmin.model.SendTextBean;
import in.inno.jasmin.model.response.ChatHistoryResponse;
import in.inno.jasmin.model.response.CustomIdResponse;
import in.inno.jasmin.model.response.MessageResponse;
import in.inno.jasmin.model.response.OfficialResponse;
import in.inno.jasmin.model.response.SendMsgResponse;

import io.reactivex.Observable;

/**
* 消息api
*/
public interface MessageApi {
      /**
       * The page is an int index that the implementation passes straight to the server.
       */
      Observable<MessageResponse> fetchMessages(int page);
      Observable<CustomIdResponse> getCustomId();
      Observable<EmptyResponse> deleteChat(String chatId);
      Observable<EmptyResponse> markChatRead(String chatId);
      /**
       * The page comes before chatId, in the same order as the implementation's request.
       */
      Observable<ChatHistoryResponse> fetchChatHistory(int page, String chatId);
      Observable<OfficialResponse> fetchOfficialMessages(int page);
      Observable<SendMsgResponse> sendMessage(SendTextBean textBean);

}
