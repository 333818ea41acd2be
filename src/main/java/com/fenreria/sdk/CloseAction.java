/*
 * Answers the "close" bridge action: when the host session has a controller, it first sends an
 * empty success result to the JavaScript callback and then closes the controller; otherwise
 * nothing is sent.
 */
package com.fenreria.sdk;

import common.ValueTriple;
import jsbridge.ActionMeta;
import jsbridge.Message;
import com.google.gson.JsonObject;

public final class CloseAction extends JsbHandler {
   public final Session host;

   @ActionMeta(
      name = "close",
      permission = 0L
   )
   public void onClose(Message message) {
      Session session = this.host;
      if (session.controller != null) {
         ValueTriple result = ValueTriple.success(new JsonObject());
         message.callback.sendJsResult(result);
         session.controller.close();
      }
   }

   public CloseAction(Session host) {
      this.host = host;
   }
}
