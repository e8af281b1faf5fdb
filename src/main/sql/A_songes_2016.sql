-- The SQL Server table that Category2 reads.
create table A_songes_2016 (
    id int identity primary key,
    song_name nvarchar(200),
    song_type nvarchar(100),
    song_songer nvarchar(200),
    song_picture image,
    song_link nvarchar(500)
);
