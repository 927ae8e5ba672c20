/*
 * Exposes five operations of IdentityServicesImpl as a SOAP endpoint on the JAX-RPC streaming
 * runtime. Each incoming body element becomes a call on the target, and each result or exception
 * becomes a SOAP body. A request passes through three hooks in order. peekFirstBodyElement maps
 * the first body element's qualified name to an integer opcode stored on the
 * StreamingHandlerState. readFirstBodyElement uses that opcode to pick a literal serializer and
 * stores the decoded request as the request body. processingHook then uses the same opcode to call
 * the matching invoke method, which writes either a response block or a fault block back onto the
 * state. Serializers are looked up once from the registry during construction and shared by all
 * requests, while reflected Method objects are cached lazily per opcode.
 */
package com.sun.identity.idsvcs;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.ReferenceableSerializerImpl;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.encoding.SOAPFaultInfoSerializer;
import com.sun.xml.rpc.encoding.SerializerConstants;
import com.sun.xml.rpc.encoding.soap.SOAPConstants;
import com.sun.xml.rpc.server.StreamingHandlerState;
import com.sun.xml.rpc.server.TieBase;
import com.sun.xml.rpc.soap.message.SOAPBlockInfo;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;
import com.sun.xml.rpc.soap.streaming.SOAPProtocolViolationException;
import com.sun.xml.rpc.streaming.XMLReader;

import java.lang.reflect.Method;

import javax.xml.namespace.QName;
import javax.xml.rpc.soap.SOAPFaultException;

/**
 * getTarget() and the internalTypeMappingRegistry field come from TieBase, which calls the
 * protected hooks overridden below for each request.
 */
public class IdentityServicesImpl_Tie
    extends TieBase
    implements SerializerConstants
{
    public IdentityServicesImpl_Tie()
        throws Exception
    {
        // The registry built by IdentityServicesImplService_SerializerRegistry is handed to
        // TieBase before any field of this class can be used.
        super(new IdentityServicesImplService_SerializerRegistry().getRegistry());
        // This runs after super() and after the instance field initializers, so the five fault
        // serializer fields already exist when initialize configures them. Until this line
        // returns, the ten literal serializer fields are still null and no request can be decoded
        // or answered.
        initialize(internalTypeMappingRegistry);
    }

    /**
     * Handles opcode 0. The target method takes no arguments, and its String result is wrapped in
     * a GetCookieNameForTokenResponse before being written.
     */
    private void invoke_getCookieNameForToken(StreamingHandlerState _state)
        throws Exception
    {
        // Starts as null and is always assigned by one of the two branches below before the try
        // block.
        GetCookieNameForToken myGetCookieNameForToken = null;
        Object myGetCookieNameForTokenObj = _state.getRequest().getBody().getValue();
        // The body value is whatever deserialize_getCookieNameForToken stored. When it is a
        // SOAPDeserializationState rather than the finished object, getInstance supplies the
        // object that state built.
        if (myGetCookieNameForTokenObj instanceof SOAPDeserializationState) {
            myGetCookieNameForToken = ((GetCookieNameForToken) ((SOAPDeserializationState)myGetCookieNameForTokenObj).getInstance());
        } else {
            myGetCookieNameForToken = ((GetCookieNameForToken)myGetCookieNameForTokenObj);
        }
        try {
            // getTarget() returns the service object held by TieBase, and the cast assumes it is
            // an IdentityServicesImpl; any other target fails here with ClassCastException.
            String _return = ((IdentityServicesImpl)getTarget()).getCookieNameForToken();
            // The target returns a bare String, so a wrapper object is needed to match the
            // response element's literal serializer.
            GetCookieNameForTokenResponse _response = new GetCookieNameForTokenResponse();
            _response.set_return(_return);
            // The block is named with the response element QName, not the request one, so the
            // reply element is getCookieNameForTokenResponse.
            SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns1_getCookieNameForToken_getCookieNameForTokenResponse_QNAME);
            bodyBlock.setValue(_response);
            bodyBlock.setSerializer(ns1_myGetCookieNameForTokenResponse_LiteralSerializer);
            // Replacing the response body is the only output on success; failure stays unset.
            _state.getResponse().setBody(bodyBlock);
        } catch (GeneralFailure e) {
            // A GeneralFailure becomes a server fault. Its fault string is the exception's fully
            // qualified class name, it has no actor, and the exception itself is the detail, which
            // this operation's own fault serializer writes.
            SOAPFaultInfo fault = new SOAPFaultInfo(SOAPConstants.FAULT_CODE_SERVER, "com.sun.identity.idsvcs.GeneralFailure", null, e);
            SOAPBlockInfo faultBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
            faultBlock.setValue(fault);
            faultBlock.setSerializer(myIdentityServicesImpl_getCookieNameForToken_Fault_SOAPSerializer);
            _state.getResponse().setBody(faultBlock);
            // The response is flagged as failed in addition to having its body replaced by the
            // fault block.
            _state.getResponse().setFailure(true);
        } catch (SOAPFaultException e) {
            // A SOAPFaultException from the target already carries code, string, actor and detail.
            // These are copied unchanged rather than turned into a server fault.
            SOAPFaultInfo fault = new SOAPFaultInfo(e.getFaultCode(), e.getFaultString(), e.getFaultActor(), e.getDetail());
            SOAPBlockInfo faultBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
            faultBlock.setValue(fault);
            // A new SOAPFaultInfoSerializer is built for each such fault. Its second argument is
            // true exactly when the exception has no detail.
            faultBlock.setSerializer(new SOAPFaultInfoSerializer(false, e.getDetail() == null));
            _state.getResponse().setBody(faultBlock);
            _state.getResponse().setFailure(true);
        }
    }

    /**
     * Handles opcode 1. It follows the same shape as invoke_getCookieNameForToken, but the
     * no-argument target call returns a String array.
     */
    private void invoke_getCookieNamesToForward(StreamingHandlerState _state)
        throws Exception
    {
        GetCookieNamesToForward myGetCookieNamesToForward = null;
        Object myGetCookieNamesToForwardObj = _state.getRequest().getBody().getValue();
        if (myGetCookieNamesToForwardObj instanceof SOAPDeserializationState) {
            myGetCookieNamesToForward = ((GetCookieNamesToForward) ((SOAPDeserializationState)myGetCookieNamesToForwardObj).getInstance());
        } else {
            myGetCookieNamesToForward = ((GetCookieNamesToForward)myGetCookieNamesToForwardObj);
        }
        try {
            String[] _return = ((IdentityServicesImpl)getTarget()).getCookieNamesToForward();
            GetCookieNamesToForwardResponse _response = new GetCookieNamesToForwardResponse();
            // The array is stored as-is in the response wrapper; its encoding, including an empty
            // or null array, is left to the response literal serializer.
            _response.set_return(_return);
            SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns1_getCookieNamesToForward_getCookieNamesToForwardResponse_QNAME);
            bodyBlock.setValue(_response);
            bodyBlock.setSerializer(ns1_myGetCookieNamesToForwardResponse_LiteralSerializer);
            _state.getResponse().setBody(bodyBlock);
        } catch (GeneralFailure e) {
            // Only GeneralFailure is mapped to a declared fault here. Any other exception not
            // caught below leaves through the method's throws clause to the caller in TieBase.
            SOAPFaultInfo fault = new SOAPFaultInfo(SOAPConstants.FAULT_CODE_SERVER, "com.sun.identity.idsvcs.GeneralFailure", null, e);
            SOAPBlockInfo faultBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
            faultBlock.setValue(fault);
            faultBlock.setSerializer(myIdentityServicesImpl_getCookieNamesToForward_Fault_SOAPSerializer);
            _state.getResponse().setBody(faultBlock);
            _state.getResponse().setFailure(true);
        } catch (SOAPFaultException e) {
            // Same pass-through of a SOAPFaultException as in the other operations.
            SOAPFaultInfo fault = new SOAPFaultInfo(e.getFaultCode(), e.getFaultString(), e.getFaultActor(), e.getDetail());
            SOAPBlockInfo faultBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
            faultBlock.setValue(fault);
            faultBlock.setSerializer(new SOAPFaultInfoSerializer(false, e.getDetail() == null));
            _state.getResponse().setBody(faultBlock);
            _state.getResponse().setFailure(true);
        }
    }

    /**
     * Handles opcode 2. The Log request's app, subject, log name and message are passed in that
     * order, matching the log(Token, Token, String, String) signature reflected for log_OPCODE.
     */
    private void invoke_log(StreamingHandlerState _state)
        throws Exception
    {
        Log myLog = null;
        Object myLogObj = _state.getRequest().getBody().getValue();
        if (myLogObj instanceof SOAPDeserializationState) {
            myLog = ((Log) ((SOAPDeserializationState)myLogObj).getInstance());
        } else {
            myLog = ((Log)myLogObj);
        }
        try {
            // Unlike the other operations, the target already returns the LogResponse wrapper, so
            // it goes into the body without building a new response object.
            LogResponse _response = ((IdentityServicesImpl)getTarget()).log(myLog.getApp(), myLog.getSubject(), myLog.getLogName(), myLog.getMessage());
            // The reply element is logResponse, written with the LogResponse literal serializer.
            SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns1_log_logResponse_QNAME);
            bodyBlock.setValue(_response);
            bodyBlock.setSerializer(ns1_myLogResponse_LiteralSerializer);
            _state.getResponse().setBody(bodyBlock);
        } catch (AccessDenied e) {
            // AccessDenied, GeneralFailure and TokenExpired each become a server fault named after
            // the exception class. All three use the same log fault serializer, so only the fault
            // string differs between these handlers.
            SOAPFaultInfo fault = new SOAPFaultInfo(SOAPConstants.FAULT_CODE_SERVER, "com.sun.identity.idsvcs.AccessDenied", null, e);
            SOAPBlockInfo faultBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
            faultBlock.setValue(fault);
            faultBlock.setSerializer(myIdentityServicesImpl_log_Fault_SOAPSerializer);
            _state.getResponse().setBody(faultBlock);
            _state.getResponse().setFailure(true);
        } catch (GeneralFailure e) {
            // Same mapping as for AccessDenied, with GeneralFailure's class name as the fault
            // string.
            SOAPFaultInfo fault = new SOAPFaultInfo(SOAPConstants.FAULT_CODE_SERVER, "com.sun.identity.idsvcs.GeneralFailure", null, e);
            SOAPBlockInfo faultBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
            faultBlock.setValue(fault);
            faultBlock.setSerializer(myIdentityServicesImpl_log_Fault_SOAPSerializer);
            _state.getResponse().setBody(faultBlock);
            _state.getResponse().setFailure(true);
        } catch (TokenExpired e) {
            // Same mapping as for AccessDenied, with TokenExpired's class name as the fault
            // string.
            SOAPFaultInfo fault = new SOAPFaultInfo(SOAPConstants.FAULT_CODE_SERVER, "com.sun.identity.idsvcs.TokenExpired", null, e);
            SOAPBlockInfo faultBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
            faultBlock.setValue(fault);
            faultBlock.setSerializer(myIdentityServicesImpl_log_Fault_SOAPSerializer);
            _state.getResponse().setBody(faultBlock);
            _state.getResponse().setFailure(true);
        } catch (SOAPFaultException e) {
            // Same pass-through of a SOAPFaultException as in the other operations.
            SOAPFaultInfo fault = new SOAPFaultInfo(e.getFaultCode(), e.getFaultString(), e.getFaultActor(), e.getDetail());
            SOAPBlockInfo faultBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
            faultBlock.setValue(fault);
            faultBlock.setSerializer(new SOAPFaultInfoSerializer(false, e.getDetail() == null));
            _state.getResponse().setBody(faultBlock);
            _state.getResponse().setFailure(true);
        }
    }

    /**
     * Handles opcode 3, the operation with the most declared faults: six service exception types
     * plus SOAPFaultException.
     */
    private void invoke_read(StreamingHandlerState _state)
        throws Exception
    {
        Read myRead = null;
        Object myReadObj = _state.getRequest().getBody().getValue();
        if (myReadObj instanceof SOAPDeserializationState) {
            myRead = ((Read) ((SOAPDeserializationState)myReadObj).getInstance());
        } else {
            myRead = ((Read)myReadObj);
        }
        try {
            // Arguments go as name, attributes, then admin token. This matches read(String,
            // Attribute[], Token) as reflected in internalGetMethodForOpcode.
            IdentityDetails _return = ((IdentityServicesImpl)getTarget()).read(myRead.getName(), myRead.getAttributes(), myRead.getAdmin());
            // The IdentityDetails result is wrapped in ReadResponse, whose serializer writes the
            // readResponse element.
            ReadResponse _response = new ReadResponse();
            _response.set_return(_return);
            SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns1_read_readResponse_QNAME);
            bodyBlock.setValue(_response);
            bodyBlock.setSerializer(ns1_myReadResponse_LiteralSerializer);
            _state.getResponse().setBody(bodyBlock);
        } catch (AccessDenied e) {
            // Every service exception of read shares
            // myIdentityServicesImpl_read_Fault_SOAPSerializer. The fault string, set to the
            // exception's class name, is what tells them apart.
            SOAPFaultInfo fault = new SOAPFaultInfo(SOAPConstants.FAULT_CODE_SERVER, "com.sun.identity.idsvcs.AccessDenied", null, e);
            SOAPBlockInfo faultBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
            faultBlock.setValue(fault);
            faultBlock.setSerializer(myIdentityServicesImpl_read_Fault_SOAPSerializer);
            _state.getResponse().setBody(faultBlock);
            _state.getResponse().setFailure(true);
        } catch (GeneralFailure e) {
            SOAPFaultInfo fault = new SOAPFaultInfo(SOAPConstants.FAULT_CODE_SERVER, "com.sun.identity.idsvcs.GeneralFailure", null, e);
            SOAPBlockInfo faultBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
            faultBlock.setValue(fault);
            faultBlock.setSerializer(myIdentityServicesImpl_read_Fault_SOAPSerializer);
            _state.getResponse().setBody(faultBlock);
            _state.getResponse().setFailure(true);
        } catch (NeedMoreCredentials e) {
            // NeedMoreCredentials and ObjectNotFound appear only in this operation's handlers.
            SOAPFaultInfo fault = new SOAPFaultInfo(SOAPConstants.FAULT_CODE_SERVER, "com.sun.identity.idsvcs.NeedMoreCredentials", null, e);
            SOAPBlockInfo faultBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
            faultBlock.setValue(fault);
            faultBlock.setSerializer(myIdentityServicesImpl_read_Fault_SOAPSerializer);
            _state.getResponse().setBody(faultBlock);
            _state.getResponse().setFailure(true);
        } catch (ObjectNotFound e) {
            SOAPFaultInfo fault = new SOAPFaultInfo(SOAPConstants.FAULT_CODE_SERVER, "com.sun.identity.idsvcs.ObjectNotFound", null, e);
            SOAPBlockInfo faultBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
            faultBlock.setValue(fault);
            faultBlock.setSerializer(myIdentityServicesImpl_read_Fault_SOAPSerializer);
            _state.getResponse().setBody(faultBlock);
            _state.getResponse().setFailure(true);
        } catch (TokenExpired e) {
            SOAPFaultInfo fault = new SOAPFaultInfo(SOAPConstants.FAULT_CODE_SERVER, "com.sun.identity.idsvcs.TokenExpired", null, e);
            SOAPBlockInfo faultBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
            faultBlock.setValue(fault);
            faultBlock.setSerializer(myIdentityServicesImpl_read_Fault_SOAPSerializer);
            _state.getResponse().setBody(faultBlock);
            _state.getResponse().setFailure(true);
        } catch (IdServicesException e) {
            // IdServicesException is caught after the five specific types. If those types extend
            // it, this handler must stay last, because Java rejects a catch clause that an earlier
            // one already covers.
            SOAPFaultInfo fault = new SOAPFaultInfo(SOAPConstants.FAULT_CODE_SERVER, "com.sun.identity.idsvcs.IdServicesException", null, e);
            SOAPBlockInfo faultBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
            faultBlock.setValue(fault);
            faultBlock.setSerializer(myIdentityServicesImpl_read_Fault_SOAPSerializer);
            _state.getResponse().setBody(faultBlock);
            _state.getResponse().setFailure(true);
        } catch (SOAPFaultException e) {
            // Same pass-through of a SOAPFaultException as in the other operations.
            SOAPFaultInfo fault = new SOAPFaultInfo(e.getFaultCode(), e.getFaultString(), e.getFaultActor(), e.getDetail());
            SOAPBlockInfo faultBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
            faultBlock.setValue(fault);
            faultBlock.setSerializer(new SOAPFaultInfoSerializer(false, e.getDetail() == null));
            _state.getResponse().setBody(faultBlock);
            _state.getResponse().setFailure(true);
        }
    }

    /**
     * Handles opcode 4. Its request element is attributesRequest, unlike the other operations,
     * whose request element shares the operation's name.
     */
    private void invoke_attributes(StreamingHandlerState _state)
        throws Exception
    {
        AttributesRequest myAttributesRequest = null;
        Object myAttributesRequestObj = _state.getRequest().getBody().getValue();
        if (myAttributesRequestObj instanceof SOAPDeserializationState) {
            myAttributesRequest = ((AttributesRequest) ((SOAPDeserializationState)myAttributesRequestObj).getInstance());
        } else {
            myAttributesRequest = ((AttributesRequest)myAttributesRequestObj);
        }
        try {
            // Arguments go as attribute names, subject token, then refresh flag, matching
            // attributes(String[], Token, Boolean). The UserDetails result is wrapped in
            // AttributesResponse.
            UserDetails _return = ((IdentityServicesImpl)getTarget()).attributes(myAttributesRequest.getAttributes(), myAttributesRequest.getSubject(), myAttributesRequest.getRefresh());
            AttributesResponse _response = new AttributesResponse();
            _response.set_return(_return);
            SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns1_attributes_attributesResponse_QNAME);
            bodyBlock.setValue(_response);
            bodyBlock.setSerializer(ns1_myAttributesResponse_LiteralSerializer);
            _state.getResponse().setBody(bodyBlock);
        } catch (AccessDenied e) {
            // Same three fault types as log, but written by the attributes fault serializer.
            SOAPFaultInfo fault = new SOAPFaultInfo(SOAPConstants.FAULT_CODE_SERVER, "com.sun.identity.idsvcs.AccessDenied", null, e);
            SOAPBlockInfo faultBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
            faultBlock.setValue(fault);
            faultBlock.setSerializer(myIdentityServicesImpl_attributes_Fault_SOAPSerializer);
            _state.getResponse().setBody(faultBlock);
            _state.getResponse().setFailure(true);
        } catch (GeneralFailure e) {
            SOAPFaultInfo fault = new SOAPFaultInfo(SOAPConstants.FAULT_CODE_SERVER, "com.sun.identity.idsvcs.GeneralFailure", null, e);
            SOAPBlockInfo faultBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
            faultBlock.setValue(fault);
            faultBlock.setSerializer(myIdentityServicesImpl_attributes_Fault_SOAPSerializer);
            _state.getResponse().setBody(faultBlock);
            _state.getResponse().setFailure(true);
        } catch (TokenExpired e) {
            SOAPFaultInfo fault = new SOAPFaultInfo(SOAPConstants.FAULT_CODE_SERVER, "com.sun.identity.idsvcs.TokenExpired", null, e);
            SOAPBlockInfo faultBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
            faultBlock.setValue(fault);
            faultBlock.setSerializer(myIdentityServicesImpl_attributes_Fault_SOAPSerializer);
            _state.getResponse().setBody(faultBlock);
            _state.getResponse().setFailure(true);
        } catch (SOAPFaultException e) {
            SOAPFaultInfo fault = new SOAPFaultInfo(e.getFaultCode(), e.getFaultString(), e.getFaultActor(), e.getDetail());
            SOAPBlockInfo faultBlock = new SOAPBlockInfo(SOAPConstants.QNAME_SOAP_FAULT);
            faultBlock.setValue(fault);
            faultBlock.setSerializer(new SOAPFaultInfoSerializer(false, e.getDetail() == null));
            _state.getResponse().setBody(faultBlock);
            _state.getResponse().setFailure(true);
        }
    }

    /**
     * First per-request hook. It only inspects the element name and records the opcode that
     * readFirstBodyElement and processingHook both switch on.
     */
    protected void peekFirstBodyElement(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingHandlerState _state)
        throws Exception
    {
        // Each branch compares the whole QName, namespace included. An element with a matching
        // local name in another namespace therefore falls through to the unrecognized-operation
        // fault.
        if (bodyReader.getName().equals(ns1_getCookieNameForToken_getCookieNameForToken_QNAME)) {
            _state.getRequest().setOperationCode(getCookieNameForToken_OPCODE);
        } else if (bodyReader.getName().equals(ns1_getCookieNamesToForward_getCookieNamesToForward_QNAME)) {
            _state.getRequest().setOperationCode(getCookieNamesToForward_OPCODE);
        } else if (bodyReader.getName().equals(ns1_log_log_QNAME)) {
            _state.getRequest().setOperationCode(log_OPCODE);
        } else if (bodyReader.getName().equals(ns1_read_read_QNAME)) {
            _state.getRequest().setOperationCode(read_OPCODE);
        } else if (bodyReader.getName().equals(ns1_attributes_attributesRequest_QNAME)) {
            // This branch matches attributesRequest, not an element named attributes.
            _state.getRequest().setOperationCode(attributes_OPCODE);
        } else {
            // An unknown body element stops processing here with a protocol violation naming the
            // element, so no opcode is set for it.
            throw new SOAPProtocolViolationException("soap.operation.unrecognized", bodyReader.getName().toString());
        }
    }

    protected void readFirstBodyElement(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingHandlerState _state)
        throws Exception
    {
        // Relies on the opcode stored by peekFirstBodyElement. For example, a read element yields
        // opcode 3 and is decoded by deserialize_read.
        int opcode = _state.getRequest().getOperationCode();
        switch (opcode) {
            case getCookieNameForToken_OPCODE:
                deserialize_getCookieNameForToken(bodyReader, deserializationContext, _state);
                break;
            case getCookieNamesToForward_OPCODE:
                deserialize_getCookieNamesToForward(bodyReader, deserializationContext, _state);
                break;
            case log_OPCODE:
                deserialize_log(bodyReader, deserializationContext, _state);
                break;
            case read_OPCODE:
                deserialize_read(bodyReader, deserializationContext, _state);
                break;
            case attributes_OPCODE:
                deserialize_attributes(bodyReader, deserializationContext, _state);
                break;
            default:
                // This is reached only when the stored opcode is outside 0 to 4;
                // peekFirstBodyElement itself never stores such a value.
                throw new SOAPProtocolViolationException("soap.operation.unrecognized", java.lang.Integer.toString(opcode));
        }
    }

    /**
     * Decodes the element with the operation's literal serializer and stores the result as the
     * request body, wrapped in a SOAPBlockInfo named after the request element. The matching
     * invoke method reads that body back, and the four deserialize methods below follow the same
     * steps.
     */
    private void deserialize_getCookieNameForToken(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingHandlerState _state)
        throws Exception
    {
        Object myGetCookieNameForTokenObj;
        // The serializer field is filled in initialize. If it were still null, this call would
        // throw NullPointerException.
        myGetCookieNameForTokenObj = ns1_myGetCookieNameForToken_LiteralSerializer.deserialize(ns1_getCookieNameForToken_getCookieNameForToken_QNAME, bodyReader, deserializationContext);
        SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns1_getCookieNameForToken_getCookieNameForToken_QNAME);
        bodyBlock.setValue(myGetCookieNameForTokenObj);
        // This request body is the only channel from the read hook to processingHook.
        _state.getRequest().setBody(bodyBlock);
    }

    private void deserialize_getCookieNamesToForward(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingHandlerState _state)
        throws Exception
    {
        Object myGetCookieNamesToForwardObj;
        myGetCookieNamesToForwardObj = ns1_myGetCookieNamesToForward_LiteralSerializer.deserialize(ns1_getCookieNamesToForward_getCookieNamesToForward_QNAME, bodyReader, deserializationContext);
        SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns1_getCookieNamesToForward_getCookieNamesToForward_QNAME);
        bodyBlock.setValue(myGetCookieNamesToForwardObj);
        _state.getRequest().setBody(bodyBlock);
    }

    private void deserialize_log(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingHandlerState _state)
        throws Exception
    {
        Object myLogObj;
        myLogObj = ns1_myLog_LiteralSerializer.deserialize(ns1_log_log_QNAME, bodyReader, deserializationContext);
        SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns1_log_log_QNAME);
        bodyBlock.setValue(myLogObj);
        _state.getRequest().setBody(bodyBlock);
    }

    private void deserialize_read(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingHandlerState _state)
        throws Exception
    {
        Object myReadObj;
        myReadObj = ns1_myRead_LiteralSerializer.deserialize(ns1_read_read_QNAME, bodyReader, deserializationContext);
        SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns1_read_read_QNAME);
        bodyBlock.setValue(myReadObj);
        _state.getRequest().setBody(bodyBlock);
    }

    private void deserialize_attributes(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingHandlerState _state)
        throws Exception
    {
        Object myAttributesRequestObj;
        // Both decoding and the stored block use the attributesRequest element name.
        myAttributesRequestObj = ns1_myAttributesRequest_LiteralSerializer.deserialize(ns1_attributes_attributesRequest_QNAME, bodyReader, deserializationContext);
        SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns1_attributes_attributesRequest_QNAME);
        bodyBlock.setValue(myAttributesRequestObj);
        _state.getRequest().setBody(bodyBlock);
    }

    /**
     * Last hook. By now the request body holds the decoded object, so each invoke method can read
     * it back. This switch must list the same opcodes as readFirstBodyElement.
     */
    protected void processingHook(StreamingHandlerState _state)
        throws Exception
    {
        switch (_state.getRequest().getOperationCode()) {
            case getCookieNameForToken_OPCODE:
                invoke_getCookieNameForToken(_state);
                break;
            case getCookieNamesToForward_OPCODE:
                invoke_getCookieNamesToForward(_state);
                break;
            case log_OPCODE:
                invoke_log(_state);
                break;
            case read_OPCODE:
                invoke_read(_state);
                break;
            case attributes_OPCODE:
                invoke_attributes(_state);
                break;
            default:
                // Same unrecognized-operation fault as the read hook, carrying the opcode as text.
                throw new SOAPProtocolViolationException("soap.operation.unrecognized", java.lang.Integer.toString(_state.getRequest().getOperationCode()));
        }
    }

    /**
     * No default envelope encoding style is supplied; the body is handled only by the literal
     * serializers.
     */
    protected String getDefaultEnvelopeEncodingStyle() {
        return null;
    }

    public String getImplicitEnvelopeEncodingStyle() {
        return "";
    }

    /**
     * Mirrors peekFirstBodyElement but returns a value instead of throwing. A null name gives -1,
     * the five known names give 0 to 4, and any other name is left to TieBase.
     */
    public int getOpcodeForFirstBodyElementName(QName name) {
        if (name == null) {
            return -1;
        }
        if (name.equals(ns1_getCookieNameForToken_getCookieNameForToken_QNAME)) {
                return getCookieNameForToken_OPCODE;
            }
        if (name.equals(ns1_getCookieNamesToForward_getCookieNamesToForward_QNAME)) {
                return getCookieNamesToForward_OPCODE;
            }
        if (name.equals(ns1_log_log_QNAME)) {
                return log_OPCODE;
            }
        if (name.equals(ns1_read_read_QNAME)) {
                return read_OPCODE;
            }
        if (name.equals(ns1_attributes_attributesRequest_QNAME)) {
                return attributes_OPCODE;
            }
        // Unknown names are not rejected here; the inherited lookup decides their result.
        return super.getOpcodeForFirstBodyElementName(name);
    }

    /**
     * Resolves the public IdentityServicesImpl method for an opcode by name and exact parameter
     * types. An opcode outside the switch falls through and yields null.
     */
    private Method internalGetMethodForOpcode(int opcode)
        throws ClassNotFoundException, NoSuchMethodException
    {
        Method theMethod = null;
        Class[] carray = null;
        switch (opcode) {
            case getCookieNameForToken_OPCODE:
                // An empty parameter array selects the no-argument method.
                carray = new Class[0];
                theMethod = IdentityServicesImpl.class.getMethod("getCookieNameForToken", carray);
                break;
            case getCookieNamesToForward_OPCODE:
                carray = new Class[0];
                theMethod = IdentityServicesImpl.class.getMethod("getCookieNamesToForward", carray);
                break;
            case log_OPCODE:
                // The parameter order must match the order in which invoke_log passes the Log
                // request's fields.
                carray = new Class[4];
                carray[0] = Token.class;
                carray[1] = Token.class;
                carray[2] = String.class;
                carray[3] = String.class;
                theMethod = IdentityServicesImpl.class.getMethod("log", carray);
                break;
            case read_OPCODE:
                carray = new Class[3];
                carray[0] = String.class;
                // Class.forName with a JVM array descriptor yields the class of Attribute[], the
                // second parameter of read.
                carray[1] = Class.forName("[Lcom.sun.identity.idsvcs.Attribute;");
                carray[2] = Token.class;
                theMethod = IdentityServicesImpl.class.getMethod("read", carray);
                break;
            case attributes_OPCODE:
                carray = new Class[3];
                // Same approach for String[], the first parameter of attributes. Boolean.class
                // rather than boolean.class requires the target's refresh parameter to be the
                // wrapper type, or getMethod throws NoSuchMethodException.
                carray[0] = Class.forName("[Ljava.lang.String;");
                carray[1] = Token.class;
                carray[2] = Boolean.class;
                theMethod = IdentityServicesImpl.class.getMethod("attributes", carray);
                break;
        }
        return theMethod;
    }

    /**
     * Caches reflected methods by opcode. Its length, attributes_OPCODE + 1 = 5, assumes
     * attributes_OPCODE is the largest opcode, so adding a higher opcode requires changing this
     * size.
     */
    private Method methodMap[] = new Method[attributes_OPCODE + 1];

    /**
     * On the first call with opcode 3, both bounds checks pass, methodMap[3] is null, and
     * read(String, Attribute[], Token) is reflected and cached. Later calls return the cached
     * Method.
     */
    public Method getMethodForOpcode(int opcode)
        throws ClassNotFoundException, NoSuchMethodException
    {
        // Negative opcodes, including the -1 that getOpcodeForFirstBodyElementName returns for a
        // null name, give null without reflection.
        if (opcode <= -1) {
            return null;
        }
        // Any opcode of 5 or more is beyond methodMap and gives null.
        if (opcode >= (attributes_OPCODE + 1)) {
            return null;
        }
        // A null entry means the method has not been looked up yet. For opcodes 0 to 4,
        // internalGetMethodForOpcode either returns a Method or throws, because getMethod never
        // returns null, so a null is never cached for a valid opcode.
        if (methodMap[opcode] == null) {
            methodMap[opcode] = internalGetMethodForOpcode(opcode);
        }
        return methodMap[opcode];
    }

    /**
     * Returns the shared array directly, so callers see the same instance on every call.
     */
    protected String[] getNamespaceDeclarations() {
        return myNamespace_declarations;
    }

    /**
     * The array is empty, so this tie lists no SOAP header names as understood.
     */
    public QName[] getUnderstoodHeaders() {
        return understoodHeaderNames;
    }

    /**
     * Fills the ten literal serializer fields from the registry, each looked up by Java class and
     * by the TYPE QName declared below. It then initializes the five fault serializers against the
     * same registry.
     */
    private void initialize(InternalTypeMappingRegistry registry)
        throws Exception
    {
        // Each lookup pairs a request or response class with its TYPE QName. Swapping a class with
        // another operation's QName would hand that operation the wrong serializer without any
        // compile error.
        ns1_myLog_LiteralSerializer = ((CombinedSerializer) (registry.getSerializer("", com.sun.identity.idsvcs.Log.class, ns1_log_TYPE_QNAME)));
        ns1_myRead_LiteralSerializer = ((CombinedSerializer) (registry.getSerializer("", com.sun.identity.idsvcs.Read.class, ns1_read_TYPE_QNAME)));
        ns1_myLogResponse_LiteralSerializer = ((CombinedSerializer) (registry.getSerializer("", com.sun.identity.idsvcs.LogResponse.class, ns1_logResponse_TYPE_QNAME)));
        ns1_myAttributesRequest_LiteralSerializer = ((CombinedSerializer) (registry.getSerializer("", com.sun.identity.idsvcs.AttributesRequest.class, ns1_attributesRequest_TYPE_QNAME)));
        ns1_myGetCookieNamesToForwardResponse_LiteralSerializer = ((CombinedSerializer) (registry.getSerializer("", com.sun.identity.idsvcs.GetCookieNamesToForwardResponse.class, ns1_getCookieNamesToForwardResponse_TYPE_QNAME)));
        ns1_myGetCookieNamesToForward_LiteralSerializer = ((CombinedSerializer) (registry.getSerializer("", com.sun.identity.idsvcs.GetCookieNamesToForward.class, ns1_getCookieNamesToForward_TYPE_QNAME)));
        ns1_myGetCookieNameForToken_LiteralSerializer = ((CombinedSerializer) (registry.getSerializer("", com.sun.identity.idsvcs.GetCookieNameForToken.class, ns1_getCookieNameForToken_TYPE_QNAME)));
        ns1_myAttributesResponse_LiteralSerializer = ((CombinedSerializer) (registry.getSerializer("", com.sun.identity.idsvcs.AttributesResponse.class, ns1_attributesResponse_TYPE_QNAME)));
        ns1_myReadResponse_LiteralSerializer = ((CombinedSerializer) (registry.getSerializer("", com.sun.identity.idsvcs.ReadResponse.class, ns1_readResponse_TYPE_QNAME)));
        // Next, each fault serializer field is cast to Initializable and given the registry. This
        // works because those final fields are assigned by their initializers before the
        // constructor body calls initialize.
        ns1_myGetCookieNameForTokenResponse_LiteralSerializer = ((CombinedSerializer) (registry.getSerializer("", com.sun.identity.idsvcs.GetCookieNameForTokenResponse.class, ns1_getCookieNameForTokenResponse_TYPE_QNAME)));
        ((Initializable)myIdentityServicesImpl_getCookieNameForToken_Fault_SOAPSerializer).initialize(registry);
        ((Initializable)myIdentityServicesImpl_getCookieNamesToForward_Fault_SOAPSerializer).initialize(registry);
        ((Initializable)myIdentityServicesImpl_log_Fault_SOAPSerializer).initialize(registry);
        ((Initializable)myIdentityServicesImpl_read_Fault_SOAPSerializer).initialize(registry);
        ((Initializable)myIdentityServicesImpl_attributes_Fault_SOAPSerializer).initialize(registry);
    }

    private static final QName portName = new QName("http://opensso.idsvcs.identity.sun.com/", "IdentityServicesImplPort");
    /**
     * Opcodes run from 0 to 4 and serve as switch labels, as return values of the name lookups,
     * and as methodMap indexes. They must stay distinct and contiguous from 0, with
     * attributes_OPCODE the largest.
     */
    private static final int getCookieNameForToken_OPCODE = 0;
    private static final int getCookieNamesToForward_OPCODE = 1;
    private static final int log_OPCODE = 2;
    private static final int read_OPCODE = 3;
    private static final int attributes_OPCODE = 4;
    /**
     * Each operation has its own fault serializer wrapped in ReferenceableSerializerImpl. The
     * invoke methods use these for every declared service exception.
     */
    private final CombinedSerializer myIdentityServicesImpl_getCookieNameForToken_Fault_SOAPSerializer = new ReferenceableSerializerImpl(false, new IdentityServicesImpl_getCookieNameForToken_Fault_SOAPSerializer(true, false));
    private final CombinedSerializer myIdentityServicesImpl_getCookieNamesToForward_Fault_SOAPSerializer = new ReferenceableSerializerImpl(false, new IdentityServicesImpl_getCookieNamesToForward_Fault_SOAPSerializer(true, false));
    private final CombinedSerializer myIdentityServicesImpl_log_Fault_SOAPSerializer = new ReferenceableSerializerImpl(false, new IdentityServicesImpl_log_Fault_SOAPSerializer(true, false));
    private final CombinedSerializer myIdentityServicesImpl_read_Fault_SOAPSerializer = new ReferenceableSerializerImpl(false, new IdentityServicesImpl_read_Fault_SOAPSerializer(true, false));
    private final CombinedSerializer myIdentityServicesImpl_attributes_Fault_SOAPSerializer = new ReferenceableSerializerImpl(false, new IdentityServicesImpl_attributes_Fault_SOAPSerializer(true, false));
    /**
     * Every request and response has two QNames with the same namespace and local name. The
     * element QName is what the hooks match and what names the body blocks, while the TYPE QName
     * is used only as the registry key in initialize.
     */
    private static final QName ns1_getCookieNameForToken_getCookieNameForToken_QNAME = new QName("http://opensso.idsvcs.identity.sun.com/", "getCookieNameForToken");
    private static final QName ns1_getCookieNameForToken_TYPE_QNAME = new QName("http://opensso.idsvcs.identity.sun.com/", "getCookieNameForToken");
    /**
     * Null until initialize assigns it; the same holds for every non-final CombinedSerializer
     * field below.
     */
    private CombinedSerializer ns1_myGetCookieNameForToken_LiteralSerializer;
    private static final QName ns1_getCookieNameForToken_getCookieNameForTokenResponse_QNAME = new QName("http://opensso.idsvcs.identity.sun.com/", "getCookieNameForTokenResponse");
    private static final QName ns1_getCookieNameForTokenResponse_TYPE_QNAME = new QName("http://opensso.idsvcs.identity.sun.com/", "getCookieNameForTokenResponse");
    private CombinedSerializer ns1_myGetCookieNameForTokenResponse_LiteralSerializer;
    private static final QName ns1_getCookieNamesToForward_getCookieNamesToForward_QNAME = new QName("http://opensso.idsvcs.identity.sun.com/", "getCookieNamesToForward");
    private static final QName ns1_getCookieNamesToForward_TYPE_QNAME = new QName("http://opensso.idsvcs.identity.sun.com/", "getCookieNamesToForward");
    private CombinedSerializer ns1_myGetCookieNamesToForward_LiteralSerializer;
    private static final QName ns1_getCookieNamesToForward_getCookieNamesToForwardResponse_QNAME = new QName("http://opensso.idsvcs.identity.sun.com/", "getCookieNamesToForwardResponse");
    private static final QName ns1_getCookieNamesToForwardResponse_TYPE_QNAME = new QName("http://opensso.idsvcs.identity.sun.com/", "getCookieNamesToForwardResponse");
    private CombinedSerializer ns1_myGetCookieNamesToForwardResponse_LiteralSerializer;
    private static final QName ns1_log_log_QNAME = new QName("http://opensso.idsvcs.identity.sun.com/", "log");
    private static final QName ns1_log_TYPE_QNAME = new QName("http://opensso.idsvcs.identity.sun.com/", "log");
    private CombinedSerializer ns1_myLog_LiteralSerializer;
    private static final QName ns1_log_logResponse_QNAME = new QName("http://opensso.idsvcs.identity.sun.com/", "logResponse");
    private static final QName ns1_logResponse_TYPE_QNAME = new QName("http://opensso.idsvcs.identity.sun.com/", "logResponse");
    private CombinedSerializer ns1_myLogResponse_LiteralSerializer;
    private static final QName ns1_read_read_QNAME = new QName("http://opensso.idsvcs.identity.sun.com/", "read");
    private static final QName ns1_read_TYPE_QNAME = new QName("http://opensso.idsvcs.identity.sun.com/", "read");
    private CombinedSerializer ns1_myRead_LiteralSerializer;
    private static final QName ns1_read_readResponse_QNAME = new QName("http://opensso.idsvcs.identity.sun.com/", "readResponse");
    private static final QName ns1_readResponse_TYPE_QNAME = new QName("http://opensso.idsvcs.identity.sun.com/", "readResponse");
    private CombinedSerializer ns1_myReadResponse_LiteralSerializer;
    /**
     * The attributes operation's request element is attributesRequest, so both name lookups match
     * this QName.
     */
    private static final QName ns1_attributes_attributesRequest_QNAME = new QName("http://opensso.idsvcs.identity.sun.com/", "attributesRequest");
    private static final QName ns1_attributesRequest_TYPE_QNAME = new QName("http://opensso.idsvcs.identity.sun.com/", "attributesRequest");
    private CombinedSerializer ns1_myAttributesRequest_LiteralSerializer;
    private static final QName ns1_attributes_attributesResponse_QNAME = new QName("http://opensso.idsvcs.identity.sun.com/", "attributesResponse");
    private static final QName ns1_attributesResponse_TYPE_QNAME = new QName("http://opensso.idsvcs.identity.sun.com/", "attributesResponse");
    private CombinedSerializer ns1_myAttributesResponse_LiteralSerializer;
    /**
     * A flat array read as a prefix followed by its namespace URI, here the single prefix ns0 for
     * the service namespace.
     */
    private static final String[] myNamespace_declarations = {
        "ns0",
        "http://opensso.idsvcs.identity.sun.com/"
    };
    /**
     * A single shared empty array returned by getUnderstoodHeaders.
     */
    private static final QName[] understoodHeaderNames = new QName[0];
}
