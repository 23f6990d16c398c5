package app.network2;

import app.model.EmptyResponse;

import in.inno.jasmin.model.SendTextBean;
import in.inno.jasmin.model.response.ChatHistoryResponse;
import in.inno.jasmin.model.response.CustomIdResponse;
import in.inno.jasmin.model.response.MessageResponse;
import in.inno.jasmin.model.response.OfficialResponse;
import in.inno.jasmin.model.response.SendMsgResponse;

import g.d.j_2;

/**
* 消息api
*/
public interface MessageApi {
      /**
       * The page number is sent to the server as given.
       */
      j_2<MessageResponse> fetchMessages(int page);
      j_2<CustomIdResponse> getCustomId();
      j_2<EmptyResponse> deleteChat(String chatId);
      j_2<EmptyResponse> markChatRead(String chatId);
      /**
       * Page comes first and chatId second, in the same order as the service call.
       */
      j_2<ChatHistoryResponse> fetchChatHistory(int page, String chatId);
      j_2<OfficialResponse> fetchOfficialMessages(int page);
      j_2<SendMsgResponse> sendMessage(SendTextBean textBean);

}
