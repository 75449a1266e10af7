/*
 * Holds inbox categories as LiveData and the messages as a list of inner lists.
 */
package org.zenvevex.belrotro.inbox.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class InboxViewModel extends ViewModel {
    private MutableLiveData<ArrayList<InboxCategory>> categoryList;
    /**
     * Null until setAllMessages is called, and the getter returns it as is.
     */
    private List<List<InboxMessage>> allMessages;

    public InboxViewModel() {
    }

    public List<List<InboxMessage>> getAllMessages() {
        return allMessages;
    }

    public MutableLiveData<ArrayList<InboxCategory>> getCategoryList() {
        // Created on the first call with an empty list, so this getter never returns null and
        // later calls share the same LiveData.
        if (categoryList == null) {
            categoryList = new MutableLiveData<>(new ArrayList<>());
        }
        return categoryList;
    }

    public void setAllMessages(List<List<InboxMessage>> allMessages) {
        this.allMessages = allMessages;
    }

}
