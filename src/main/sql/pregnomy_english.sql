-- Schema and content of res/raw/pregnomy_english, the articles database PregnomyDatabaseHelper copies into
-- place; the article images are the app's own placeholders. daily_tip is read by position: _id, week, day, tip, (unused), title.
-- Build: sqlite3 pregnomy_english.db < pregnomy_english.sql
CREATE TABLE article (_id INTEGER PRIMARY KEY, id INTEGER, category TEXT, description TEXT, image_url TEXT, likes INTEGER,
    liked INTEGER, photographer_name TEXT, photographer_profile_link TEXT, shares INTEGER, title TEXT, week INTEGER,
    bookmarked INTEGER, read INTEGER);
CREATE TABLE baby_growth (id INTEGER PRIMARY KEY, week_no INTEGER, height TEXT, weight TEXT, fruit_image TEXT, fruit_name TEXT);
CREATE TABLE daily_tip (_id INTEGER PRIMARY KEY, week INTEGER, day INTEGER, tip TEXT, rank INTEGER, title TEXT);
INSERT INTO article VALUES
 (1, 1, 'Nutrition', '<p>Folic acid helps the baby''s neural tube develop. Take a daily supplement and eat leafy greens.</p>', 'android.resource://com.ixvetra.pregnomy/drawable/ic_bannerone', 0, 0, '', '', 0, 'Folic acid in early pregnancy', 1, 0, 0),
 (2, 2, 'Health', '<p>Rest when you feel tired; your body is working hard in the first weeks.</p>', 'android.resource://com.ixvetra.pregnomy/drawable/ic_banner', 0, 0, '', '', 0, 'Tiredness in the first trimester', 1, 0, 0),
 (3, 3, 'Exercise', '<p>Gentle walking and swimming are safe for most pregnancies. Ask your doctor first.</p>', 'android.resource://com.ixvetra.pregnomy/drawable/ic_bannertwo', 0, 0, '', '', 0, 'Staying active', 2, 0, 0),
 (4, 4, 'Check-ups', '<p>Your first scan usually takes place between weeks 8 and 14.</p>', 'android.resource://com.ixvetra.pregnomy/drawable/ic_banner', 0, 0, '', '', 0, 'Your first scan', 3, 0, 0);
INSERT INTO baby_growth VALUES
 (1, 1, '0.1 cm', '0 g', '', 'Poppy seed'),
 (2, 2, '0.2 cm', '0 g', '', 'Sesame seed'),
 (3, 3, '0.4 cm', '0 g', '', 'Lentil'),
 (4, 4, '0.6 cm', '1 g', '', 'Blueberry');
INSERT INTO daily_tip VALUES
 (1, 1, 1, 'Drink at least eight glasses of water today.', 0, 'Stay hydrated'),
 (2, 1, 2, 'Eat small meals often to ease nausea.', 0, 'Small meals'),
 (3, 2, 1, 'A short walk can lift your mood and energy.', 0, 'Keep moving');
PRAGMA user_version = 3;
