/*
 * RxJava map step that copies a reply's Head code and description into a new HeadEntity, ignoring
 * Body and never checking whether the code means success.
 */
package net.drarorel.network.api.response;

import io.reactivex.functions.Function;

import net.drarorel.network.api.response.entities.HeadEntity;

public class SimpleHeadFunc implements Function<GenericResponse, HeadEntity> {
    @Override
    public HeadEntity apply(GenericResponse response) throws Exception {
        HeadEntity head=new HeadEntity();
        head.RspCode=response.Head.RspCode;
        head.RspDesc=response.Head.RspDesc;
        return head;
    }
}
