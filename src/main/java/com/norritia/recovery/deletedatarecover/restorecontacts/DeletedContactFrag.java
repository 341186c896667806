/*
 * Lists raw contacts that the Android contacts provider returns for a selection on the DELETED
 * column, and lets the user restore them by writing DELETED back to 0, either one at a time by
 * tapping a row or all at once from the options menu. showDeletedContats is the shared refresh
 * path. It first checks READ_CONTACTS on API 23 and above; once allowed, getDeletedContacts
 * queries the provider, builds ContactEntity objects and updates the search box and tap hint, and
 * the result is bound to a new DeletedAdapter. Both restore paths clear deletedContacts and call
 * showDeletedContats again, so the list matches the provider afterward. Search filters
 * deletedContacts into a separate adapter and leaves that list unchanged.
 */
package com.norritia.recovery.deletedatarecover.restorecontacts;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.norritia.recovery.R;
import com.norritia.recovery.deletedatarecover.adsplashexit.activity.SecondSplashActivity;
import com.norritia.recovery.deletedatarecover.restorecontacts.entity.ContactEntity;

import java.util.ArrayList;

public class DeletedContactFrag extends Fragment {
    AppCompatActivity activity;
    TextView tvTap;
    EditText etSearch;
    DeletedAdapter deletedAdapter;
    ListView lvDeletedContacts;
    /**
     * Incremented once for each update in restoreAll that changes at least one row; it is never
     * reset here.
     */
    int count=0;
    /**
     * Full, unfiltered list from the last load; the search watcher always filters from this list,
     * not from the adapter's list.
     */
    ArrayList<ContactEntity> deletedContacts = new ArrayList<>();
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 100;
    /**
     * Cycles 0,1,2,3,4,5,0 on successful single restores, and restoreAll resets it to 0 after a
     * delay.
     */
    int singleRestoreCount=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_deleted_contacts,container,false);
        activity= (AppCompatActivity) getActivity();
        toolBarSetting();
        mappingWidgets(view);
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getActivity(), SecondSplashActivity.fbanner, AdSize.BANNER_HEIGHT_50);
        RelativeLayout adContainer = view.findViewById(R.id.adView);
        // Add the ad view to the banner container
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        // Must run after mappingWidgets, because getDeletedContacts changes etSearch and tvTap.
        showDeletedContats();
        lvDeletedContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tag is the raw contact id that DeletedAdapter.getView stores on each row.
                String contactId = view.getTag().toString();
                restoreContact(contactId);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A contact matches when its name is at least as long as the query and contains
                // it, ignoring case; for example "an" matches "Jane" but not "Al". Entries with a
                // null name never match, so with an empty query every named entry is shown and
                // unnamed ones drop out.
                int textLength = s.length();
                ArrayList<ContactEntity> tempArrayList = new ArrayList<>();
                for(ContactEntity c: deletedContacts){
                    if(c.getName()!=null) {
                        if (textLength <= c.getName().length()) {
                                if (c.getName().toLowerCase().contains(s.toString().toLowerCase())) {
                                    tempArrayList.add(c);
                                }
                        }
                    }
                }
                // A fresh adapter is built on every keystroke over the filtered copy, so
                // deletedContacts keeps the full set for the next query.
                deletedAdapter = new DeletedAdapter(tempArrayList);
                lvDeletedContacts.setAdapter(deletedAdapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Without this the fragment never receives onCreateOptionsMenu or onOptionsItemSelected.
        setHasOptionsMenu(true);
        return view;
    }

    //set toolbar title
    public void toolBarSetting() {
        activity.getSupportActionBar().setTitle(getResources().getString(R.string.deleted_contacts));
    }

    //mapping widgets
    public void mappingWidgets(View view) {
        etSearch=view.findViewById(R.id.etSearch);
        lvDeletedContacts=view.findViewById(R.id.lvDeletedContacts);
        tvTap=view.findViewById(R.id.tvTap);
    }
    @SuppressLint("WrongConstant")
    public void showDeletedContats(){
        // Runtime permission checks apply only from API 23; older versions grant READ_CONTACTS at
        // install time and load straight away.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            int hasContactsPermission =  activity.checkSelfPermission(Manifest.permission.READ_CONTACTS);
            if (hasContactsPermission != PackageManager.PERMISSION_GRANTED) {
                // Returns without binding anything; loading resumes in onRequestPermissionsResult
                // if the user grants access.
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},PERMISSIONS_REQUEST_READ_CONTACTS);
                return;
            }
            else{
                // Replaces the field with the list that getDeletedContacts returns.
                deletedContacts = getDeletedContacts();
                deletedAdapter = new DeletedAdapter(deletedContacts);
                lvDeletedContacts.setAdapter(deletedAdapter);
                deletedAdapter.notifyDataSetChanged();
            }
        }
        else{
            deletedContacts = getDeletedContacts();
            deletedAdapter = new DeletedAdapter(deletedContacts);
            lvDeletedContacts.setAdapter(deletedAdapter);
            deletedAdapter.notifyDataSetChanged();
        }
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_CONTACTS:
                // grantResults can be empty when the request is interrupted, so its length is
                // checked before index 0 is read.
                if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    showDeletedContats();
                }
                else{
                    Toast.makeText(activity,"Until you grant the permission, we cannot display contacts",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("WrongConstant")
    public void restoreAll(){
        ContentValues values=new ContentValues();
        values.put(ContactsContract.RawContacts.DELETED,"0");
        ContentResolver cr = activity.getContentResolver();
        // The bare column name serves as the whole WHERE clause, with no comparison or arguments.
        String selection = ContactsContract.RawContacts.DELETED + "";
        String[] selectionArgs = null;
        Cursor deletedCursor = cr.query(ContactsContract.RawContacts.CONTENT_URI, null, selection, selectionArgs, null);
        Log.i("count", deletedCursor.getCount() + "");
        if (deletedCursor.getCount() > 0) {
            deletedCursor.moveToFirst();
            do {
                String delValue = deletedCursor.getString(deletedCursor.getColumnIndex(ContactsContract.RawContacts.DELETED));
                // Each row whose DELETED is "1" triggers an update that matches every row with
                // DELETED=1, not only the current one.
                if (delValue.equals("1")) {
                    int i = cr.update(ContactsContract.RawContacts.CONTENT_URI, values, ContactsContract.RawContacts.DELETED + "=1", null);
                    if (i > 0) {
                        count++;
                    }
                }
            } while (deletedCursor.moveToNext());
            Toast.makeText(activity,"All Contacts Restored...",Toast.LENGTH_LONG).show();
            // Handler is created on the calling UI thread; after 2000 ms it sets
            // singleRestoreCount back to 0.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        singleRestoreCount=0;
                    }
                },2000);
            // Clearing first and then reloading rebuilds the list from the provider after the
            // updates.
            deletedContacts.clear();
            showDeletedContats();
        }
        deletedCursor.close();

        // These steps run after the reload, even when the cursor was empty. They override the
        // enabled search box and tap hint that getDeletedContacts may have just set.
        final Animation animFadeOut = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
        tvTap.startAnimation(animFadeOut);
        animFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onAnimationEnd( Animation animation) {
                tvTap.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        etSearch.setHintTextColor(getResources().getColor(R.color.red));
        etSearch.setHint(getResources().getString(R.string.no_contact));
        etSearch.setEnabled(false);
    }

    @SuppressLint("WrongConstant")
    public ArrayList<ContactEntity> getDeletedContacts() {
        ArrayList<ContactEntity> deleteContacts = new ArrayList<>();
        ContentResolver cr = activity.getContentResolver();
        String selection = ContactsContract.RawContacts.DELETED + "";
        String[] selectionArgs = null;
        Cursor deletedCursor = cr.query(ContactsContract.RawContacts.CONTENT_URI, null, selection, selectionArgs, null);
        // An empty cursor skips the loop, so the method returns an empty list and the no-contact
        // branch below runs.
        if (deletedCursor.getCount() > 0) {
            deletedCursor.moveToFirst();
            do {
                ContactEntity con=new ContactEntity();
                String id = deletedCursor.getString(deletedCursor.getColumnIndex(ContactsContract.RawContacts._ID));
                con.setId(id);
                // Restricts the RawContactsEntity rows to those of this raw contact; the id is
                // placed directly into the selection string.
                String whereName =ContactsContract.RawContactsEntity._ID+" = "+id;
                Cursor numberCursor=cr.query(ContactsContract.RawContactsEntity.CONTENT_URI,null,whereName,null,null);
                // Only DATA1 of the first entity row is used; when there are no rows, the number
                // becomes the empty string, which getView hides.
                if(numberCursor!=null&&numberCursor.moveToFirst()){
                    String no = numberCursor.getString(numberCursor.getColumnIndex(ContactsContract.RawContactsEntity.DATA1));
                    con.setNumber(no);
                }
                else{
                    con.setNumber("");
                }
                numberCursor.close();
                // DISPLAY_NAME_PRIMARY can be null; the adapter shows it as given, and the search
                // filter skips it.
                String name = deletedCursor.getString(deletedCursor.getColumnIndex(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY));
                con.setName(name);
                deleteContacts.add(con);
                // Also appended to the field list, but showDeletedContats then replaces that field
                // with the returned list.
                deletedContacts.add(con);
            } while (deletedCursor.moveToNext());
        }
        deletedCursor.close();
        // With no contacts, the tap hint slides out and the search box is disabled with a red
        // no-contact hint. Otherwise search is enabled and the hint slides back in.
        if (deleteContacts.size() <= 0) {
            final Animation animFadeOut = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
            tvTap.startAnimation(animFadeOut);
            animFadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @SuppressLint("WrongConstant")
                @Override
                public void onAnimationEnd(Animation animation) {
                    tvTap.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            etSearch.setEnabled(false);
            etSearch.setHint(getResources().getString(R.string.no_contact));
            etSearch.setHintTextColor(getResources().getColor(R.color.red));

        } else {
            etSearch.setEnabled(true);
            etSearch.setHint(getResources().getString(R.string.search_contact));
            etSearch.setHintTextColor(getResources().getColor(R.color.gray3));
            final Animation animFadeIn = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
            tvTap.setVisibility(View.VISIBLE);
            tvTap.startAnimation(animFadeIn);
        }
        return deleteContacts;
    }

    @SuppressLint("WrongConstant")
    public void restoreContact(String Id){
        Log.i("ID","::"+Id);
        // Targets exactly one raw contact by its _ID, which comes from the tapped row's tag.
        String whereName=ContactsContract.RawContacts._ID+ "="+Id ;
        ContentValues values = new ContentValues();
        values.put(ContactsContract.RawContacts.DELETED, "0");
        int update=activity.getContentResolver().update(ContactsContract.RawContacts.CONTENT_URI, values, whereName,null);
        if(update>0) {
            // Starting from 0, six successful restores move the counter through 1,2,3,4,5 and then
            // back to 0.
            if(singleRestoreCount==5){
                singleRestoreCount=0;
            }
            else {
                singleRestoreCount++;
            }
            Toast.makeText(activity,"Restored Successfully...",Toast.LENGTH_LONG).show();
            // Reloads only when the provider reports a changed row; on failure the list stays as
            // it is.
            deletedContacts.clear();
            showDeletedContats();
        }
        // Clearing the text fires onTextChanged with an empty query, which rebinds the named
        // entries from the reloaded list.
        etSearch.setText("");
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        activity.getMenuInflater().inflate(R.menu.deleted_contacts, menu);
    }



    /**
     * Binds a given list to contact_row views; item ids are simply positions.
     */
    public class DeletedAdapter extends BaseAdapter {
        ArrayList<ContactEntity> contacts=new ArrayList<>();
        TextView tvName,tvNumber;

        public DeletedAdapter(ArrayList<ContactEntity> contacts) {
            this.contacts = contacts;

        }

        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("WrongConstant")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ContactEntity con=contacts.get(position);
            LayoutInflater inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Recycled rows are reused, and only rows seen for the first time are inflated.
            if(convertView==null){
                convertView=inflater.inflate(R.layout.contact_row,null);
            }
            tvName=convertView.findViewById(R.id.tvName);
            tvNumber=convertView.findViewById(R.id.tvNumber);
            tvName.setText(con.getName());
            // A null or empty number hides the number line, so rows without one show only the
            // name.
            if(con.getNumber()!=null&&!con.getNumber().equals("")) {
                tvNumber.setText(con.getNumber());
                tvNumber.setVisibility(View.VISIBLE);
            }
            else{
                tvNumber.setVisibility(View.GONE);
            }
            // The tag gives the item click listener the raw contact id without needing the
            // position.
            convertView.setTag(con.getId());
            return convertView;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        if(id==R.id.restore_all){
            // Restore-all does nothing while the last loaded list is empty, but the event is still
            // reported as handled.
            if(deletedContacts!=null&&deletedContacts.size()>0) {
                restoreAll();
            }
            return true;
        }
        if(id==R.id.refresh){
            // Refresh reruns the permission check and reload, then falls through to the
            // superclass.
            showDeletedContats();
        }
        if(id==R.id.privacy){
            // Opens the privacy page in whatever app handles ACTION_VIEW for a web address.
            Intent intent_view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/privacy_policy.html"));
            startActivity(intent_view);
        }
        return super.onOptionsItemSelected(item);
    }
}
