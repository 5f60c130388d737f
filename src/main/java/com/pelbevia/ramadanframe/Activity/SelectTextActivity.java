/*
 * Shows greeting texts in a vertical RecyclerView through RecylerAdapterTextActivity, with a
 * banner ad above them. onCreate inflates the layout, requests the ad, hides the banner when the
 * device reports no usable network, sets up the action bar, and then passes the list from
 * getQuotes to the adapter. The hardware back key and the action bar's up arrow both go through
 * onBackPressed. That method opens Main2Activity and closes this screen instead of returning to
 * whichever screen started it.
 */
package com.pelbevia.ramadanframe.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.pelbevia.ramadanframe.Adapter.RecylerAdapterTextActivity;
import com.pelbevia.ramadanframe.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

public class SelectTextActivity extends AppCompatActivity {

    /**
     * Null until onCreate assigns it, which happens after the content view is set, so it must not
     * be touched before onCreate has run.
     */
    public RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below; without it those lookups
        // find no views and return null.
        setContentView(R.layout.activity_select_text);

        AdView mAdView = findViewById(R.id.adView);
        // A request from an empty builder has no extra targeting. loadAd is asynchronous and
        // starts before the connectivity check, so a load is attempted even when the banner is
        // hidden afterwards.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        // Connectivity is checked only once, here in onCreate. The banner's visibility is not
        // updated if the network comes or goes while this screen stays open.
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and the null test on
        // the next line handles that case before isConnectedOrConnecting is called.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected. For example, if Wi-Fi is in the
        // middle of connecting, isConnected is true and the banner stays visible.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();

        // Hide the banner when there is no network
        if (!isConnected){
            // GONE takes the banner out of the layout entirely, unlike INVISIBLE, so the list
            // below can use the freed space.
            mAdView.setVisibility(View.GONE);
        }



        // Shows the up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
        // getSupportActionBar is dereferenced directly, so this requires a theme that provides an
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Text On BackGround");

        recyclerView = findViewById(R.id.recyclerView);
        // With only a context, LinearLayoutManager stacks items vertically, one per row. A
        // RecyclerView with no layout manager lays out and shows no items.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter receives this activity as its context and a list built fresh by getQuotes.
        // Because that happens on every onCreate, recreating the activity, for example on
        // rotation, builds the list again.
        RecylerAdapterTextActivity adapterQuotes = new RecylerAdapterTextActivity(this,getQuotes());
        recyclerView.setAdapter(adapterQuotes);


    }

    /**
     * Returns a new ArrayList with every string of the first array, followed by every string of
     * the second, each in source order. Nothing is filtered or de-duplicated. The text beginning
     * "May this holy month of Ramadan chase away" appears in both arrays, so it appears twice in
     * the result.
     */
    public ArrayList<String> getQuotes(){
        ArrayList<String> arrayList = new ArrayList<>();

        // Entries are kept exactly as written, including their punctuation and line-joining commas
        // and periods. Their order here becomes the order of the first part of the returned list.
        String[] ronnierocks = {"After Eid-ul-Fitr, may you find the ultimate source of bliss and gaiety. Enjoy every purifying moment of Ramadan! Be blessed!","Welcome the month of Ramadan with the heart filled with peace, harmony and joy. May the divine blessings of Allah protect and guide you.","May the good times and treasures of the present become the golden memories of tomorrow. Wish you lots of love, joy, and happiness.","Before the Golden Sun rises, let me decorate each of its rays with wishes of success, prosperity, and happiness for you and your loved ones!","May Allah bless:Your days with happiness;Your weeks with prosperity;Your months with contentment;And your years with love and peace!Happy Ramadan Mubarak 2019!",
                "Aaj Khuda ki ham par ho Meharbani,Karde maf hm logo ki sare Nafarmani,Eid Ka din aaj ao mil kr kre yhi wada,Khuda ke hi raho mai hm chlenge sada.Sare Musalman ko Ramadan Mubarak 2019.","Sacrificing our body could never equal the unconditional love we experience from our one and only God. Happy Ramadan ","May you find answers to your prayers. Happy Ramadan 2019!","This Ramadan, I pray for your wellness and sending loads of prayers your way. Happy Ramadan 2019!","As you open your door, I hope you’ll see happiness waiting for you to let it enter into your home. Happy Ramadan 2019","This fasting will give us hope, courage, and strength to face our everyday life. I pray Allah blesses you!","May Allah accept your good deeds, forgive your transgressions and sins, and ease the suffering of all people around the globe.","On Ramadan Mubarak ul-Fitr, wish that Allah’s blessings light up the path and lead to happiness, peace, and success. Happy Ramadan Mubarak!","May the holy month of Koran’s revelation be the harbinger of your prosperity, success, harmony, peace and joy in your life. Ramadan Mubarak 2019!","May this holy month of Ramadan chase away the depression and misery that is getting the best out of you. Happy Ramadan!","Ramadan is a month of Allah,Whose beginning is Mercy,Whose middle is Forgiveness,Whose end is Freedom from Fire.Ramadan Mubarak 2019!","May the Spirit of Ramadan stay in our heart and illuminate our soul from within. Happy Ramadan 2019!","May Allah’s immaculate grace and exceptional wisdom conquer your life as you celebrate this holy month of Ramadan. Have a blessed and peaceful Ramadan 2019!","I wish that this upcoming Ramadan brings you happiness and prosperity for all your life. Have a blessed one!","On the month of Ramadan,I wish you 4 weeks of blessings,30 days of clemency,And 720 hours of enlightenment.Happy Ramadan 2019!","May this festivity push peace to transcend the earth, let light brighten up the world and grow hope to every Muslim’s heart. Happy Ramadan 2019!","It's the month when the devils are chained,the gates of hell are closed and those of paradise are opened.It's the month the holy prophet used to pray to witness.It's the blessed month of Ramadan.May Allah shower his blessings and grant you forgiveness in this holy month.","As the candlelight flame,Your life may always be happiness claim;As the mountain high,You move without sigh;like the white linen flair,Purity is always an affair;As the sunshine creates morning glory,Fragrance fills years as Flory;With the immaculate eternal smile,Attached to your mile after mile;All darkness is far away,As light is on its way;Wish all of you a very Happy Ramadan!",
                "Happy Ramadan Mubarak Mubark to everyone. May you all have a very happy and blessed Ramadan Mubarak. Enjoy these amazing days and remember those who need our help.",
                "Ramadan Mubarak Mubarak. May Allah blessings be with you today, tomorrow and always.","I hope you enjoy each and every moment of it. May God accept our fasts and prayers.","May this special day brings peace, happiness and prosperity to everyone. Ramadan Mubarak Mubarak!","On Ramadan Mubarak, I pray that Allah’s choicest blessings and love be showered upon you.","Raat ko naya chand mubarak,Chand ko chandni mubarak,Falak ko sitare mubarak.Sitaroon ko bulandi mubarak.Aur aap ko hamari taraf se:-RAMADAN MUBARAK","Gul Ne Gulshan Se Gul Faam Bheja Hai, Sitaroon Ne Asmaan Se Salam Bheja Hai, Mubarak Ho Aapko Ramadan Ka Mahina, Ye Paigham Hamnain Sirf Apko Bheja Hai¢â‚¬Â¦..","Memories of moments celebrated together....... Moments that have been attached in my heart, forever....... Make me Miss You even more this Ramadan. Hope this Ramadan brings in Good Fortune & Abounding Happiness for you! Happy Ramadan Mubarak","YA ALLAH Ramadan Mubarak Ke Ibtida Hai Hamay Ziada Se Ziada Nekian Kamanay Or buraiyon Se Dur Hone Ki toufeeq Ata Farma¢â‚¬Â¦. Ameen","Suhani dhoop barsat k baad, Thori si hasi her baat k baad, Usi tarah ho mubarak aap ko, Yeh EID Ramadan k baad. EID Mubarak","Sufi soap Lado soap Robin neel Kashmir banaspati Habib cooking oil Dalda banaspati Metro milan agarbatti 7up, pepsi, team, sprite, Dew, National chat masla, Surf excel, Arial, Tapal, Lipton tea Walls ice cream AUR MERI TARAF SE BOHUT BOHUT EID MUBARAK","Ramadan ka chand daikha, Rozay ki dua mangi, Roshan sitara daikha, Aap ki khairiat ki dua mangi, May Almight Allah bless you with his blessing in the holy month of Ramadan Ameen","apki ankho me saje he jo bhi Sapne Or Dil me 6upi he jo bhi Abhilashaye, Yah naya varsh unhe sach kar jaye Aap K Liye Yahi Hai Hamari Shubhkamna.","Naya Saal Mubarak Kia Bharosa Mobile Ka Battery ka Charger Ka Network Ka Balance Ka Life ka Time Ka Is Liye Meri Taraf Se Advance Main 'Naya Saal Mubarak'","Aap to chand ho jise sab yad karte hain or hamari kismat to taro jaisi hai, hume yad karna to door.Log apni khawahish ke liye hamare tutne ki fariyad karte hain.","Momino! RAMADAN Qareeb Hai.. Aap Sab Se Request Hai K Apnain Mobile Me Save Jokes, Pics, Girls No's Delete Karnai Se Pehle Mujhey send Karen.."};

        // Second block of entries, appended after the whole first block.
        String[] status={"May Allah bless you and answer all your prayers. Ramadan Mubarak 2019!","Wishing you a joyous and blessed Happy Ramadan ","Wish you a blessed Happy Ramadan","Happy Ramadan 2019 greetings to you and your family!","I wish from the bottom of my heart to you, have a blessed Happy Ramadan 2019!","Ramadan is a month of Allah, whose beginning is Mercy, whose middle is forgiveness, whose end is freedom from fire. Have a blessed and happy Ramadan!","May the greet Allah shower your path with light and knowledge. May this month be an enlightening celebration of all of us. Ramadan Kareem 2019!","May the spirit of Ramadan illuminate the world and show us the way to peace and harmony. Happy Ramadan 2019!","As the new moon is sighted and the holy month of Ramadan begins. May Allah bless you with happiness and grace your home with warmth and peace. Ramadan Mubarak","May this Ramadan be a month of blessings, a month full of forgiveness’s & guidance’s for you and your family. Happy Ramadan","May Allah accept all your prayers in this Ramadan 2019","May you be blessed with the love and protection of Allah. Wish you a pleasant Ramadan Mubarak 2019!","May Allah bless you and your dear ones for a happy and prosperous life on Ramadan and always.","May Allah always guide you all throughout your journey in life. I wish this Ramadan will infuse you with courage. That will help you be triumphant over the adversities of life. Have a blessed Ramadan!","May the spirit of Ramadan is with you always! Thank you for your wishes!","I wish Allah gift, you the most brightening Ramadan. I wish to Allah to fill your life with health, wealth, and joy.","In this Holy month of Ramadan. May you be blessed with good health, prosperity and may Allah's blessings always shine upon you and your family! Ameen... Ramadan Mubarak!","Allah, he is the one God; the creator, the initiator, the designer. To him belong the most beautiful names. He is the Almighty, most wise. Wishing you a blessed Ramadan!","May all your prayers be answered on this Ramadan. Happy Ramadan!","Ramadan is the month in which was send down the Qur’an, as a guide to humankind, also clear Signs for guidance and judgment between right and wrong. So, every one of you who is present during that month should spend it in fasting. Ramadan Mubarak!","Ramadan Kareem. Wishing you with a shower of joys and blessings in the holy month of Ramadan.","Happy Ramadan. May your family be blessed with God's grace, may you find peace and prosperity, all through the days to come.","Though we saw some striving. Allah will turn this into the blessing. It's a month of fruitful sacrifice. Ramadan brings rewards into our lives. Ramadan Kareem!","Start the divine season of Ramadan with a heart filled with love and peace, wishing that Allah forgives us for our wrongdoings. Let this 30 day of Ramadan be the start of our repentance and enlightenment. Ramadan Kareem!","May the Ramadan bring you,peace and prosperity,good health and wealth,and brighten your life forever.Make a sacrifice this Ramadan,and god will listen to your prayers with utmost attention!May the spirit of Ramadan illuminate the world and show us the way to peace and harmony. May the Allah shower his blessings on you during this Ramadan and always!","Today I pray that:Happiness be at your door May it knock early, Stay late & leave the gift of Allah's Peace, love, joy & good health behind Shaban Mubarak, Eid Mubarak, Ramadan Mubarak,May you remain happy all the time Irrespective of any occasion.","As you fast and offers prayers to Allah, may you find your peace and happiness. Have a peaceful and happy Ramadan 2019!","Allah’s blessings will always be with us. Celebrate and enjoy as once again, we will be given a chance to repent and ask for forgiveness for our sins and be forgiven. Ramadan Mubarak!","May this holy month of Ramadan chase away the depression and misery that is getting the best out of you. Happy Ramadan!","Walk humbly, talk politely, Dress neatly, treat kindly, pray attentively, Donate generously. May Allah bless and protect you!","The month when evil is non-functional is an opportunity for us Muslims to initiate world peace. Ramadan Mubarak!","As the crescent moon is sighted and the holy month of Ramadan begins. May Allah bless you with happiness and grace your home with warmth and peace!","He is the one God, the Creator, the Initiate, the Designer. To Him belong the most beautiful names. He is the Almighty, Most Wise. Wishing you a blessed Ramadan!","Ramadan is the season where the fiery horns of the devil's freeze. Let us take this opportunity to spread love and eradicate hatred. Have a peaceful and blessed Ramadan."," I am praying that abounding happiness will find you as you are walking down the street. Happy Ramadan!","Your sincere prayers, your devotion, your faith in Allah, will make you a better human to serve this society with wisdom and truth. Happy Ramadan."};

        // Collections.addAll appends the array elements in index order. This call runs first, so
        // ronnierocks fills indices 0 to ronnierocks.length - 1.
        Collections.addAll(arrayList, ronnierocks);
        // The status entries start right after the first block. For example, status[0] lands at
        // index ronnierocks.length, and the final size is ronnierocks.length + status.length.
        Collections.addAll(arrayList, status);


        return arrayList;
    }

    /**
     * Replaces the default back behaviour, which would simply return to the previous activity,
     * with an explicit move to Main2Activity.
     */
    @Override
    public void onBackPressed() {

        // This is an explicit intent to Main2Activity, so back from this screen always leads
        // there, whichever screen opened this one.
        Intent intent = new Intent(SelectTextActivity.this,Main2Activity.class);
        startActivity(intent);
        // finish() ends this activity after the new one is launched, so this screen is not kept
        // beneath Main2Activity in the task.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // retVal starts as true, so the home case reports the item as consumed. Any other item
        // takes whatever the superclass returns.
        boolean retVal = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Sends the up arrow through the same path as the back key, so both lead to
                // Main2Activity and close this screen.
                SelectTextActivity.this.onBackPressed();
                break;

            // Menu ids not handled here go to the superclass, which decides whether they count as
            // consumed.
            default:retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }


}
