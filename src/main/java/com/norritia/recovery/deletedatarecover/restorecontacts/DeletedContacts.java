/*
 * Hosts DeletedContactFrag in R.id.container and tints the action bar gray.
 */
package com.norritia.recovery.deletedatarecover.restorecontacts;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.norritia.recovery.R;

public class DeletedContacts extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deleted_contacts);
        actionBarSettting();
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, so it is not added twice.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container,new DeletedContactFrag())
                    .commit();
        }
    }
    public void actionBarSettting(){
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.gray2)));
    }

}
