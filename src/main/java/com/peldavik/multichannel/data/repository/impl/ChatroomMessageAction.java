package com.peldavik.multichannel.data.repository.impl;

import com.peldavik.sdk.chat.core.data.model.QMessage;
import com.peldavik.sdk.chat.core.data.remote.PeldavikApi;

import rx.functions.Action0;

/**
 * target must match the branch chosen by opcode: a ChatroomRepositoryImpl for 0, a PeldavikApi
 * otherwise. A mismatch throws ClassCastException when call() runs.
 */
public final class ChatroomMessageAction implements Action0 {

    // 0 runs the repository action, any other value the API action
    public final int opcode;
    public final Object target;
    public final QMessage message;

    public ChatroomMessageAction(Object target, QMessage message, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.message = message;
    }

    @Override
    public final void call() {
        switch (opcode) {
            case 0:
                ChatroomRepositoryImpl.handleMessage((ChatroomRepositoryImpl) target, message);
                break;
            default:
                PeldavikApi.r0((PeldavikApi) target, message);
        }
    }

}
