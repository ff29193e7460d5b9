/*
 * Pairs an integer type code with a message string, both readable and replaceable through getters
 * and setters, and renders them as "type=…--message= …" in toString.
 */
package app.video.download.dialog;

public class TypedMessage {
    public int type;
    public String message;
    public TypedMessage(int mType, String mMessage){
        super();
        this.type=mType;
        this.message=mMessage;


    }
    public String  getMessage(){
        return message;
    }
    public int getType(){
        return type;

    }
    public void setMessage(String message){
         this.message=message;
    }
    public void setType(int messageType){
        type=messageType;

    }
    @Override
    public String toString()
    {
        // A null message prints as the text null, because string concatenation is used.
        return "type="+type+"--"+"message= "+message;
    }
}
