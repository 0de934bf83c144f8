/*
 * Keeps a six-entry high-score table and the level/sublevel progress in two MIDP record stores,
 * each in a single record with ID 1. Scores are sorted in descending order and written as int/UTF
 * pairs, and readscore reads them back in the same order. Any exception is swallowed, which leaves
 * the arrays or static values as they were.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class RMS {
	 static ByteArrayInputStream bais;
	 static ByteArrayOutputStream baos;
	 static DataInputStream dis;
	 static DataOutputStream dos;
	 static String[] names={"A","B","C","D","E","F"};
	 static int[] scores={0,0,0,0,0,0};
	 static RecordStore rstore,levelstore;
	 static byte[] bytes;
	 XBike2_NK_320x240 midlet;
	 static int varlevel=1,varsublevel=1;
	 
	 /**
	  * Exchange sort in descending order that swaps names together with scores so each pair stays
	  * matched; equal scores are not swapped. For example, {3,7} becomes {7,3}.
	  */
	 static void sort(String[] names,int scores[]) {
	       for(int i=0;i<scores.length-1;i++) {
	             for(int j=i+1;j<scores.length;j++) {
	                   if(scores[i] < scores[j]) {
	                         int temp=scores[i];
	                         scores[i]=scores[j];
	                         scores[j]=temp;
	                         String tempo=names[i];
	                         names[i]=names[j];
	                         names[j]=tempo;
	                   }
	             }
	       }
	 }
	 /**
	  * Sorts the caller's arrays in place before writing them.
	  */
	 static void savescore(String[] names,int scores[]){
	  try{
		  rstore=RecordStore.openRecordStore("xbike2", true);
		  baos=new ByteArrayOutputStream();
		  dos=new DataOutputStream(baos);
		  
		  sort(names,scores);
		  
		  for(int i=0;i<names.length;i++){
		  dos.writeInt(scores[i]);
		  dos.writeUTF(names[i]);
		  }
		  bytes=baos.toByteArray();
		  // The first save adds the record, which gets ID 1 in a new store; later saves overwrite
		  // record 1.
		  if(rstore.getNumRecords()>0)
		  rstore.setRecord(1,bytes,0,bytes.length);
		  else 
		  rstore.addRecord(bytes,0,bytes.length);

		  rstore.closeRecordStore();
		  dos=null;
		  baos=null;
		 }catch(Exception e){}
	 }
	 static void readscore(String[] name,int scores[]){
			try{
			rstore=RecordStore.openRecordStore("xbike2", true);
			  if(rstore.getNumRecords()>0){
				  bytes=rstore.getRecord(1);
				  bais=new ByteArrayInputStream(bytes);
				  dis=new DataInputStream(bais);
				  // Reads one pair per name slot; a record that is too short throws and is
				  // swallowed, so the entries already read stay updated.
				  for(int i=0;i<name.length;i++){
					  scores[i]=dis.readInt();
					  name[i]=dis.readUTF();
				 }
			    dis=null;
			    bais=null;
			}
		    rstore.closeRecordStore();
			}catch(Exception e){}
	 }
	 static void savelevel(){
		 try{
			 	levelstore = RecordStore.openRecordStore("x2level", true);
				baos=new ByteArrayOutputStream();
				dos=new DataOutputStream(baos);
				// The record holds two ints, level then sublevel, and getLevel reads them in that
				// order.
				dos.writeInt(varlevel);
				dos.writeInt(varsublevel);
				bytes=baos.toByteArray();
				
				if(levelstore.getNumRecords()>0){
					levelstore.setRecord(1,bytes,0,bytes.length);
				}else levelstore.addRecord(bytes,0,bytes.length);
				
				levelstore.closeRecordStore();
				dos=null;
				baos=null;

			}catch(Exception e){}
		}
	 static void getLevel(){
		try{
		levelstore=RecordStore.openRecordStore("x2level", true);
		 // Without a record, varlevel and varsublevel keep their defaults of 1.
		 if(levelstore.getNumRecords()>0){
			  bytes=levelstore.getRecord(1);
			  bais=new ByteArrayInputStream(bytes);
			  dis=new DataInputStream(bais);
			  varlevel=dis.readInt();
			  varsublevel=dis.readInt();
			  dis=null;
			  bais=null;
		 }
			levelstore.closeRecordStore();
			}catch(Exception e){}
		}
}
