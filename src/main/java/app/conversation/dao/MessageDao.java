package app.conversation.dao;

import com.bridavio.db.model.Message;
import com.bridavio.db.model.MessageType;

import java.util.List;

/**
 * Message lookups by id, by sender and type, or by assistant.
 */
public interface MessageDao extends BaseDao {
    androidx.lifecycle.F_2 observeMessage(String id);

    Message findMessage(String senderId, MessageType messageType);

    List<Message> listMessages(String assistantId);
}
