/*
 * ApiCallback for requests whose success value is a string. Every hook, including onResult, is
 * empty, so start, success and failure have no effect.
 */
package app.synorix;

import com.lorrato.pshare.api.task.ApiCallback;

class StringCallback   extends ApiCallback{

    final TemporaryPayFragment fragment;
    StringCallback(TemporaryPayFragment i){
        fragment = i;
    }
    @Override
    public void onSuccess(Object o) {
        onResult((String) o);
    }

    public void onResult(String str){}

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String errorCode, String message) {
    }

}
